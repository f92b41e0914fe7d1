/*
 * Runs on the handler that DefaultSimSuccessListener posts it to, after the default-SIM response
 * arrives. A non-empty body is parsed into App.activeSim, and the user is then sent to a home
 * screen chosen by client type. An empty body skips parsing and opens HomeActivity directly. The
 * fragment and its activity are reached through the listener that posted this runnable.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.util.Log;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.SimField3;
import com.allemex.android.model.SimFromServer;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultSimRunnable implements Runnable {
    final DefaultSimSuccessListener listener;
    final String response;

    DefaultSimRunnable(DefaultSimSuccessListener stringSuccessListener, String response) {
        this.listener = stringSuccessListener;
        this.response = response;
    }

    @Override
    public void run() {
        // An empty body means the server returned no default SIM, which is handled in the else
        // branch.
        if(!response.isEmpty()) {

            try {
                // All four JSON values are read before the SimFromServer constructor runs. A
                // missing key or a wrong type therefore throws before App.activeSim is assigned,
                // so it keeps its old value, no screen is started and the user stays on the
                // fragment with only a log entry.
                JSONObject client = new JSONObject(response);
                App.activeSim = new SimFromServer(client.getLong(SimField3.ID.toString()), client
                        .getString(SimField3.NUMBER.toString()), client.getBoolean(SimField3.VALIDATED.toString()),
                        client.getBoolean(SimField3.BLOCKED.toString()));

                // Prepaid clients reopen HomeActivity at the fragment's own fragmentIndex. Other
                // clients go to HomeActivityBness, always at index 0.
                if (SessionUtils.isPrepaidClient()) {
                    Intent intent = new Intent(listener.fragment.getActivity(), HomeActivity.class);
                    intent.putExtra("FRAGMENT", listener.fragment.fragmentIndex);
                    listener.fragment.startActivity(intent);
                    // Every branch that starts a screen also calls finish on fragment.getActivity().
                    listener.fragment.getActivity().finish();
                } else {
                    Intent intent = new Intent(listener.fragment.getActivity(), HomeActivityBness.class);
                    intent.putExtra("FRAGMENT", 0);
                    listener.fragment.startActivity(intent);
                    listener.fragment.getActivity().finish();
                }
            }catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callGetDefaultSim --");
                Log.e("WOW", "Error 1: " + e.getMessage());
            }catch (NumberFormatException e) {
                Log.e("WOW", "--  Error en onResponse callGetDefaultSim --");
                Log.e("WOW", "Error 2: " + e.getMessage());
            }

        }else{
            // With no SIM, App.activeSim is left untouched and HomeActivity opens at
            // fragmentIndex, as it does for prepaid clients.
            Intent intent = new Intent(listener.fragment.getActivity(), HomeActivity.class);
            intent.putExtra("FRAGMENT", listener.fragment.fragmentIndex);
            listener.fragment.startActivity(intent);
            listener.fragment.getActivity().finish();
        }
    }
}
