/*
 * Looks up the views of one SIM row, hides the delete icon and wires the info icon, delete icon
 * and radio button to listeners. Those listeners reach the adapter's info, delete and select
 * callbacks through this holder at tap time.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allemex.android.R;

public class SimHolder extends RecyclerView.ViewHolder {
    /**
     * Gives the three click listeners their route back to the adapter's listener fields.
     */
    final SimAdapter adapter;

    /**
     * Receives the SIM's country logo from SimLogoLoader.
     */
    ImageView alertIcon;
    ImageView infoIcon;
    ImageView deleteIcon;

    TextView numberText;
    RadioButton radioButton;

    public SimHolder(SimAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Propiedades
        alertIcon = (ImageView) itemView.findViewById(R.id.iv_sim_alert_sim);
        infoIcon = (ImageView) itemView.findViewById(R.id.iv_info);
        deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        numberText = (TextView) itemView.findViewById(R.id.tv_number);
        radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);

        // Los íconos de eliminar se ocultan
        deleteIcon.setVisibility(View.INVISIBLE);

        // Definir acciones para los íconos y el radiobutton
        infoIcon.setOnClickListener(new SimInfoClickListener(this, adapter));
        // The delete icon is wired even though it starts hidden, so making it visible is all that
        // is needed for deletes to reach the listener.
        deleteIcon.setOnClickListener(new SimDeleteClickListener(this, adapter));
        // bindSim sets this button's checked state from the adapter's selectedPosition on every
        // bind.
        radioButton.setOnClickListener(new SimSelectClickListener(this, adapter));

    }

}
