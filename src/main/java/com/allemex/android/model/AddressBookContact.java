/*
 * Holds one address-book contact: an id, a name, a Resources reference, and lists of phones, phone
 * types and emails that stay null until the first add. The getters return these lists directly,
 * possibly null. listPhones and listPhonesSecuence instead return fresh copies that are empty
 * rather than null.
 */
package com.allemex.android.model;

import android.content.res.Resources;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class AddressBookContact {
    private long id;
    private String name;
    private List<String> phones;
    private LongSparseArray<String> emails;
    private Resources res;
    private ArrayList<String> listPhoneType;

    public AddressBookContact() {
    }

    public AddressBookContact(long id, String name, Resources res) {
        this.id = id;
        this.name = name;
        this.res = res;
    }

    /**
     * Keys by pos widened to long; a second add with the same pos replaces the earlier value.
     */
    public void addEmail(int pos, String type) {
        if (emails == null) {
            emails = new LongSparseArray<>();
        }
        emails.put(pos, type);
    }

    public void addPhone(String phone) {
        if (phones == null) {
            phones = new ArrayList<>();
        }
        phones.add(phone);
    }

    /**
     * Appends to both lists together, so phone i matches type i only if every phone came through
     * this overload.
     */
    public void addPhone(String type, String phone) {
        if (phones == null) {
            phones = new ArrayList<>();
        }
        phones.add(phone);

        if (listPhoneType == null) {
            listPhoneType = new ArrayList<>();
        }
        listPhoneType.add(type);
    }

    public long getId() {
        return id;
    }

    public ArrayList<String> getListPhoneType() {
        return listPhoneType;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhones() {
        return phones;
    }

    public Resources getRes() {
        return res;
    }

    public List<String> listPhones() {
        List<String> list = new ArrayList<>();
        if (phones != null) {
            int bound = phones.size();
            for (int i = 0; i < bound; i++) {
                list.add(phones.get(i));
            }
        }
        return list;
    }

    /**
     * Array length equals the phone count: two phones give length 2, and no phones give length 0.
     */
    public CharSequence[] listPhonesSecuence() {
        CharSequence[] list = new CharSequence[phones != null ? phones.size() : 0];
        if (phones != null) {
            int bound = phones.size();
            for (int i = 0; i < bound; i++) {
                list[i] = phones.get(i);
            }
        }
        return list;
    }

}
