package com.allemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.model.ProductsPaymentFromServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Each product is shown as one buy button labelled with its name; taps go to the listener set with
 * setListener.
 */
public class PaypalProductAdapter extends RecyclerView.Adapter<PaypalProductViewHolder> {

    /**
     * Null until the first addProduct; getItemCount treats null as empty.
     */
    private ArrayList<ProductsPaymentFromServer> products;
    private LayoutInflater inflater;
    /**
     * Must be set through setListener before any buy button is tapped, or PaypalBuyClickListener
     * throws NullPointerException.
     */
    PaypalBuyListener listener;
    private Context context;

    public PaypalProductAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return (products == null) ? 0 : products.size();
    }

    @Override
    public PaypalProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaypalProductViewHolder viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaypalProductViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Setter for the listener
     * @param listener: the listener notified when a buy button is clicked
     */
    public void setListener(PaypalBuyListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the name of the product on the buy button
     * @param holder: The PaypalProductViewHolder that represents an item on the list
     * @param position: The position of the item on the list
     */
    public void bindItem(PaypalProductViewHolder holder, int position) {
        // position must be within products, or products.get throws IndexOutOfBoundsException.
        ProductsPaymentFromServer product = products.get(position);
        String name = product.getName();
        BigDecimal amount = product.getAmount();
        amount.setScale(2, RoundingMode.CEILING);
        // With a null or empty name, the button keeps the text from an earlier bind.
        if (name != null && !name.isEmpty()) {
            holder.buyButton.setText(name);
        }

    }

    /**
     * Add the product to the products list
     * @param product: a product
     */
    public void addProduct(ProductsPaymentFromServer product) {
        if (products == null) {
            products = new ArrayList<>();

        }
        products.add(product);
        notifyDataSetChanged();

    }

    /**
     * Creates a new view using the class PaypalProductViewHolder
     * @param parent: The view group to be added to
     * @param viewType: the viewtype
     * @return: the new view holder for the PaypalProductAdapter
     */
    public PaypalProductViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_product_paypal, parent, false);
        PaypalProductViewHolder holder = new PaypalProductViewHolder(this, view);
        return holder;
    }

    /**
     * Removes all the products stored
     */
    public void clear() {
        // Size is taken before the loop because each remove shrinks the list.
        int size = getItemCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                products.remove(0);
            }

            notifyItemRangeRemoved(0, size);
        }

    }

    /**
     * Getter for the server products
     * @return: an ArrayList with products loaded from the server
     */
    public ArrayList<ProductsPaymentFromServer> getProducts() {
        // Returns the adapter's own list, or null before the first addProduct; changes made
        // through it bypass notifyDataSetChanged.
        return products;
    }
}
