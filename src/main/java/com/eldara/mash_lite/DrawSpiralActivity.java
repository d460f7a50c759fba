/*
 * Lets the player draw a spiral and carries the resulting count to MashAnswersActivity. A
 * spiralCountUpdateEvent broadcast sets the count, shows it on screen and enables Continue only
 * when the count is nonzero. Continue and Random both open MashAnswersActivity with spiralCount as
 * an extra and then finish this screen.
 */
package com.eldara.mash_lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class DrawSpiralActivity
        extends android.support.v7.app.AppCompatActivity
{
    private DrawingView drawingView;
    private TextView spiralCountText;
    private Button continueButton;
    private int spiralCount = 0;
    private final String logTag = "Draw Spiral";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_spiral);

        this.setTitle("Draw Spiral");

        AnalyticsHelper.trackScreen(this);

        spiralCountText = findViewById(R.id.randomSpiralTextView);
        drawingView = findViewById(R.id.drawingView);
        continueButton = findViewById(R.id.continueButton);

        // Continue stays disabled until a broadcast reports a nonzero count.
        continueButton.setEnabled(false);

        spiralCountText.setText(Integer.toString(0));

        LocalBroadcastManager.getInstance(this).registerReceiver(
                spiralCountReceiver, new IntentFilter("spiralCountUpdateEvent"));
    }

    /**
     * Declared below onCreate, but as a field initializer it is set when the activity is
     * constructed, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver spiralCountReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Each broadcast replaces the count rather than adding to it; a missing extra counts
            // as 0 and disables Continue.
            spiralCount = intent.getIntExtra("spiralCount", 0);
            Log.d("DrawSpiralActivity", "updateSpiralCount: " + Integer.toString(spiralCount));
            spiralCountText.setText(Integer.toString(spiralCount));

            if (spiralCount == 0)
            {
                continueButton.setEnabled(false);
            }
            else
            {
                continueButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(spiralCountReceiver);

        super.onDestroy();
    }

    /**
     * Skips the drawn result; the random value overwrites whatever count a broadcast had set.
     */
    public void didTapRandom(View view)
    {
        Random random = new Random();
        spiralCount = random.nextInt(10)+2; // Generate a number between 2 and 11
        Log.d("DrawSpiralActivity", "didTapRandom: random spiral count=" + spiralCount);
        openMashAnswers();
    }

    public void didTapContinue(View view)
    {
        // Disabled before leaving so a second tap cannot open the answers screen twice.
        continueButton.setEnabled(false);
        openMashAnswers();
    }

    private void openMashAnswers()
    {
        Intent intent = new Intent(this, MashAnswersActivity.class);
        intent.putExtra("spiralCount", spiralCount);
        startActivity(intent);
        // Finishing removes this screen, so Back from the answers screen does not return to the
        // drawing.
        finish();
    }
}
