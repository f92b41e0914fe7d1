/*
 * Adapter callback for a SIM row's radio button. It checks the row and the network first, then
 * records the chosen position, shows a dialog and starts the first request of the chain.
 */
package com.allemex.android.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.network.NetworkUtils;

/**
 * Radio button of a SIM row: makes that SIM the one the user calls with. The server is told in a
 * chain (default SIM, then preferred number A, then preferred number C) while a progress dialog
 * shows; see SetDefaultSimSuccessListener, SetPreferredNumberASuccessListener and SetPreferredNumberCSuccessListener.
 */
class SimSelectListener implements com.allemex.android.adapter.OnSimSelectListener {
    final SimInventoryActivity activity;

    SimSelectListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onSelectClick(View view, int position) {
        SimFromServer sim = activity.simsAdapter.getSim(position);
        // The already active SIM needs nothing; the rows are bound again so the check marks follow
        // the active SIM until the server has answered.
        if (sim == null || position == activity.simsAdapter.selectedPosition) {
            activity.simsAdapter.notifyDataSetChanged();
            return;
        }
        // An offline tap is refused before any state changes, and the rebind moves the check mark
        // back to the active SIM.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.simsAdapter.notifyDataSetChanged();
            DialogUtils.showNoInternetDialog(activity);
            return;
        }
        // The position is stored on the activity before the request starts, and the success
        // listeners later ask the activity for the selected SIM.
        activity.selectedIndex = position;
        // The dialog is kept in activity.progressDialog, outside this listener, so other code can
        // dismiss it.
        activity.progressDialog = ProgressDialog.show(activity, "",
                activity.getResources().getString(R.string.sim_updating), false);
        // The id is sent as text, so id 7 becomes "7".
        activity.setDefaultSim(String.valueOf(sim.getId()));
    }
}
