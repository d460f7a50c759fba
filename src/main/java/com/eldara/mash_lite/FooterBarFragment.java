/*
 * Shows the player's cash balance from GameManager in a footer, with a button that opens
 * MashCashActivity. The text is set once when the view is created and refreshed on each
 * mashCashValueChange broadcast; the receiver is registered in onCreateView and removed in
 * onDestroy.
 */
package com.eldara.mash_lite;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;

public class FooterBarFragment extends Fragment {

    TextView cashText;
    Button cashButton;

    private void updateCashText(){
        int mashCash = GameManager.getInstance().mashCash;
        // NumberFormat.getInstance uses the default locale, so 12345 shows as "12,345" under US
        // English grouping.
        String cashValueString = NumberFormat.getInstance().format(mashCash);
        cashText.setText(cashValueString);
    }


    private BroadcastReceiver cashReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCashText();
        }
    };

    /**
     * Valid only after onCreateView has run, since cashButton stays null until then.
     */
    public void disableCashButton(){
        cashButton.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_footer_bar, container, false);
        cashText = rootView.findViewById(R.id.mashCashText);
        updateCashText();
        cashButton = rootView.findViewById(R.id.mashCashButton);
        cashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mashCashIntent = new Intent(getActivity(), MashCashActivity.class);
                startActivity(mashCashIntent);
                Log.d("FooterBarFragment", "Fragment button");
            }
        });
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                cashReceiver, new IntentFilter("mashCashValueChange"));

        return rootView;
    }
    @Override
    public void onDestroy(){
        // Removes the receiver that onCreateView registered, so broadcasts stop reaching a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cashReceiver);
        super.onDestroy();
    }
}
