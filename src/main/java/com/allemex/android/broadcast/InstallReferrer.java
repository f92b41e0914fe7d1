package com.allemex.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;

public class InstallReferrer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String rawReferrerString = intent.getExtras().getString("referrer");

        if (rawReferrerString != null) {
            try {
                if (!rawReferrerString.isEmpty()) {
                    if (rawReferrerString.contains(StringProvider.decodeText6())) {

                        final String[] fields = rawReferrerString.split(StringProvider.decodeText6());

                        for (String field: fields) {
                            String[] pair = field.split(StringProvider.decodeText7());
                            if (pair.length < 2) continue;

                            if (field.contains(StringProvider.decodeText3())) {
                                App.pendingPhone = pair[1];
                            }

                            if (field.contains(StringProvider.decodeText4())) {
                                App.pendingPin = pair[1];
                            }

                            if (field.contains(StringProvider.decodeText5())) {
                                App.pendingCode = pair[1];
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
