// Stand-in for the support library's activity base (served only as an AAR); the code uses only what Activity has.
package android.support.v7.app;

/**
 * A plain Activity subclass, whereas the support library's AppCompatActivity extends
 * FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
