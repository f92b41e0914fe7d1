/*
 * Shows SIM entries as rows with a number, a country logo, an info icon and a radio button. SIMs
 * are added one at a time with addSim. bindSim styles each row by its validated and blocked flags
 * and checks the radio button of the row at selectedPosition. It moves selectedPosition to
 * whichever row's number matches the active SIM's number. Icon and radio taps reach the three
 * listeners through SimHolder's click listeners.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.model.SimFromServer;

import java.util.ArrayList;

public class SimAdapter extends RecyclerView.Adapter {
    private ArrayList<SimFromServer> sims;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected. bindSim moves it to the bound row whose number equals
     * App.activeSim's number. It is public, so outside code can also set it.
     */
    public int selectedPosition = -1;

    /**
     * Read at tap time by the holders' click listeners, which call these without null checks.
     */
    OnSimInfoListener infoListener;
    OnSimDeleteListener deleteListener;
    OnSimSelectListener selectListener;

    Context context;

    public SimAdapter(Context context){

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Posts a SimLogoLoader to a Handler on the calling thread's looper, so the logo is set after
     * the bind finishes.
     */
    private void loadLogo(String logoName, ImageView imageView)
    {
        Handler handler = new Handler();
        SimLogoLoader loader = new SimLogoLoader(this, logoName, imageView);
        handler.post(loader);
    }

    @Override
    public int getItemCount() {
        return sims == null?0: sims.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSim((SimHolder) holder, position);
    }

    public void setDeleteListener(OnSimDeleteListener listener){
        this.deleteListener = listener;
    }

    public void setInfoListener(OnSimInfoListener listener){
        this.infoListener = listener;
    }

    public void setSelectListener(OnSimSelectListener listener){
        this.selectListener = listener;
    }

    public void bindSim(SimHolder holder, int position){
        SimFromServer sim = sims.get(position);

        String number = sim.getPhoneNumber();
        // These Booleans are unboxed in the if tests below, so isValidated and isBlocked must not
        // return null.
        Boolean validated = sim.isValidated();
        Boolean blocked = sim.isBlocked();

        // Número
        if(number != null && !number.isEmpty()){
            holder.numberText.setText(number);
        } else {
            holder.numberText.setText("");
        }

        // An unvalidated SIM shows the info icon, a red number and a disabled radio button. A
        // validated one hides the icon with INVISIBLE, which keeps its space. A blocked SIM's
        // radio button is then disabled even when validated.
        if(validated) {
            holder.infoIcon.setVisibility(View.INVISIBLE);
            holder.radioButton.setEnabled(true);
            holder.numberText.setTextColor(context.getResources().getColor(android.R.color.black));
        } else {
            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.radioButton.setEnabled(false);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.et_color_error));
        }

        // Chip bloqueado
        if(blocked)
            holder.radioButton.setEnabled(false);

        // Número activo en el teléfono
        try {
            // If the active SIM's number is null, isEmpty throws. The catch prints the error and
            // leaves selectedPosition as it was.
            if (App.activeSim != null && !App.activeSim.getPhoneNumber().isEmpty()) {
                String activeNumber = App.activeSim.getPhoneNumber();

                // Seleccionar número activo
                if (number != null && number.equals(activeNumber))
                    selectedPosition = position;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The logo goes into the alert icon view, named by the SIM's country region.
        loadLogo(sim.getCountryRegion(), holder.alertIcon);

        // Coloca la posición al radiobutton
        holder.radioButton.setChecked(position == selectedPosition);
    }

    /**
     * Creates the list on first use and refreshes all rows on each add.
     */
    public void addSim(SimFromServer c){
        if(sims == null)
            sims = new ArrayList<>();

        sims.add(c);
        notifyDataSetChanged();
    }

    /**
     * Every row inflates the same layout and viewType is ignored, which is why onBindViewHolder
     * can cast to SimHolder.
     */
    public SimHolder createHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.custom_sim_inventory, parent, false);
        return new SimHolder(this, view);
    }

    /**
     * Returns null on an empty list, for example after clear. Any other out-of-range position
     * throws instead.
     */
    public SimFromServer getSim(int position){
        return sims.isEmpty()?null:sims.get(position);
    }

    public void clear() {
        // The count is fixed before the loop, and each pass removes the front item. For example, 3
        // SIMs take 3 removals, followed by one notification for positions 0 to 2.
        int listSize = getItemCount();

        if (listSize > 0) {

            // Importante recorrer desde el inicio
            for (int i = 0; i < listSize; i++)
                sims.remove(0);

            notifyItemRangeRemoved(0, listSize);

        }
    }
}
