/*
 * Builds one int table per field enum, indexed by a constant's ordinal and holding a small case
 * number, so that a switch over any of these enums can branch on table[value.ordinal()] instead of
 * on the ordinal itself. The static initializer fills every table once, when the class is
 * initialized, and in doing so calls values() on each enum. A slot left at 0 marks a constant with
 * no case number, which a switch would send to its default branch.
 */
package com.allemex.android.config;

/**
 * Ordinal lookup tables used by switch statements over the field enums.
 */
class EnumSwitchMaps {
  /**
   * Every table here has the same layout: its length equals its enum's constant count, slot i
   * belongs to the constant with ordinal i, and the stored value is a 1-based case number, or 0
   * when that constant is not listed in the initializer.
   */
  static final int[] notificationFieldMap;
  static final int[] limitFieldMap;
  /**
   * Holds the same case numbers as sharedAccountFieldMap (BALANCE 1, COUNT_SHARED 2), but it is a
   * separate array because it is indexed by SharedBalanceField ordinals, which belong to a
   * different enum.
   */
  static final int[] sharedBalanceFieldMap;
  static final int[] ownerAccountFieldMap;
  static final int[] sharedAccountFieldMap;
  static final int[] accountFieldMap;
  static final int[] callRecordFieldMap;
  static final int[] rechargeProductFieldMap;
  static final int[] rechargeAmountFieldMap;
  static final int[] rechargeItemFieldMap;
  static final int[] pricePlanSummaryFieldMap;
  static final int[] pricePlanRateFieldMap;
  static final int[] pricePlanFieldMap;
  /**
   * Uses the same numbering as simFieldMap, 1 to 11 for the same constant names, yet it must stay
   * separate because each array is indexed by the ordinals of its own enum.
   */
  static final int[] simField3Map;
  static final int[] simFieldMap;
  static final int[] identifierFieldMap;
  static final int[] clientFieldMap;
  static final int[] countryFieldMap;
  static final int[] currencyFieldMap;
  static {
    {
      // Sizing the array from values().length makes every ordinal a valid index, so no lookup can
      // go out of bounds; constants not assigned below keep Java's default of 0.
      notificationFieldMap = new int[NotificationField.values().length];
      // If NotificationField no longer declares ID when this class is initialized, reading the
      // constant throws NoSuchFieldError; catching it leaves that slot at 0 and lets the remaining
      // entries and tables still be built instead of failing class initialization with
      // ExceptionInInitializerError.
      try { notificationFieldMap[NotificationField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.CLIENT_ID.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.SUMMARY.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.DESCRIPTION.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.ACTION_HANDLER.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.URL.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { notificationFieldMap[NotificationField.CREATION_DATE.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
      // Numbering restarts at 1 in each table; the values are case labels in listing order, not
      // ordinals, so NotificationField gets 1 to 8 here whatever the enum's declared order.
      try { notificationFieldMap[NotificationField.READING_DATE.ordinal()] = 8; } catch (NoSuchFieldError ex) {}

      // Worked example: LimitField declares ID then MAX_DURATION, ordinals 0 and 1, so this table
      // ends as {1, 2}; a switch reading limitFieldMap[MAX_DURATION.ordinal()] sees 2.
      limitFieldMap = new int[LimitField.values().length];
      try { limitFieldMap[LimitField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { limitFieldMap[LimitField.MAX_DURATION.ordinal()] = 2; } catch (NoSuchFieldError ex) {}

      sharedBalanceFieldMap = new int[SharedBalanceField.values().length];
      try { sharedBalanceFieldMap[SharedBalanceField.BALANCE.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { sharedBalanceFieldMap[SharedBalanceField.COUNT_SHARED.ordinal()] = 2; } catch (NoSuchFieldError ex) {}

      // Differs from accountFieldMap only at case 3, which is OWNER here and BENEFICIARY there;
      // the other six case numbers line up.
      ownerAccountFieldMap = new int[OwnerAccountField.values().length];
      try { ownerAccountFieldMap[OwnerAccountField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.BALANCE.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.OWNER.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.LOGIN.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.CURRENCY.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.CODE.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { ownerAccountFieldMap[OwnerAccountField.SYMBOL.ordinal()] = 7; } catch (NoSuchFieldError ex) {}

      sharedAccountFieldMap = new int[SharedAccountField.values().length];
      try { sharedAccountFieldMap[SharedAccountField.BALANCE.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { sharedAccountFieldMap[SharedAccountField.COUNT_SHARED.ordinal()] = 2; } catch (NoSuchFieldError ex) {}

      accountFieldMap = new int[AccountField.values().length];
      try { accountFieldMap[AccountField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.BALANCE.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.BENEFICIARY.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.LOGIN.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.CURRENCY.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.CODE.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { accountFieldMap[AccountField.SYMBOL.ordinal()] = 7; } catch (NoSuchFieldError ex) {}

      // Nine entries, numbered 1 to 9 in the order ID, NUMBER_A, NUMBER_B, PRICE, COST,
      // START_DATE, CONNECTION_DATE, END_DATE, DURATION.
      callRecordFieldMap = new int[CallRecordField.values().length];
      try { callRecordFieldMap[CallRecordField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.NUMBER_A.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.NUMBER_B.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.PRICE.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.COST.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.START_DATE.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.CONNECTION_DATE.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.END_DATE.ordinal()] = 8; } catch (NoSuchFieldError ex) {}
      try { callRecordFieldMap[CallRecordField.DURATION.ordinal()] = 9; } catch (NoSuchFieldError ex) {}

      // RECHARGE_PRODUCT receives case 1 and ID case 2 only because of the order of these lines;
      // which slot each number lands in depends on RechargeProductField's ordinals.
      rechargeProductFieldMap = new int[RechargeProductField.values().length];
      try { rechargeProductFieldMap[RechargeProductField.RECHARGE_PRODUCT.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { rechargeProductFieldMap[RechargeProductField.ID.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { rechargeProductFieldMap[RechargeProductField.NAME.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { rechargeProductFieldMap[RechargeProductField.AMOUNT.ordinal()] = 4; } catch (NoSuchFieldError ex) {}

      rechargeAmountFieldMap = new int[RechargeAmountField.values().length];
      try { rechargeAmountFieldMap[RechargeAmountField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { rechargeAmountFieldMap[RechargeAmountField.NAME.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { rechargeAmountFieldMap[RechargeAmountField.AMOUNT.ordinal()] = 3; } catch (NoSuchFieldError ex) {}

      // Mirrors rechargeProductFieldMap's numbering for the same four names but is filled by
      // RechargeItemField ordinals, so the two arrays may differ in layout.
      rechargeItemFieldMap = new int[RechargeItemField.values().length];
      try { rechargeItemFieldMap[RechargeItemField.RECHARGE_PRODUCT.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { rechargeItemFieldMap[RechargeItemField.ID.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { rechargeItemFieldMap[RechargeItemField.NAME.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { rechargeItemFieldMap[RechargeItemField.AMOUNT.ordinal()] = 4; } catch (NoSuchFieldError ex) {}

      pricePlanSummaryFieldMap = new int[PricePlanSummaryField.values().length];
      try { pricePlanSummaryFieldMap[PricePlanSummaryField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { pricePlanSummaryFieldMap[PricePlanSummaryField.NOMBRE_PLAN_PRECIOS.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { pricePlanSummaryFieldMap[PricePlanSummaryField.DESCRIPCION.ordinal()] = 3; } catch (NoSuchFieldError ex) {}

      // Unlike the other price-plan tables this one has no ID entry; its seven entries run from
      // NOMBRE_PLAN_PRECIOS as 1 to LAST as 7.
      pricePlanRateFieldMap = new int[PricePlanRateField.values().length];
      try { pricePlanRateFieldMap[PricePlanRateField.NOMBRE_PLAN_PRECIOS.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.DESCRIPCION.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.ESTABLECIMIENTO.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.TARIFAS.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.DURACION.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.PRECIO.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { pricePlanRateFieldMap[PricePlanRateField.LAST.ordinal()] = 7; } catch (NoSuchFieldError ex) {}

      // Same three case numbers as pricePlanSummaryFieldMap, indexed by PricePlanField ordinals
      // instead.
      pricePlanFieldMap = new int[PricePlanField.values().length];
      try { pricePlanFieldMap[PricePlanField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { pricePlanFieldMap[PricePlanField.NOMBRE_PLAN_PRECIOS.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { pricePlanFieldMap[PricePlanField.DESCRIPCION.ordinal()] = 3; } catch (NoSuchFieldError ex) {}

      simField3Map = new int[SimField3.values().length];
      try { simField3Map[SimField3.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.NUMBER.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.VALIDATED.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.BLOCKED.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.ICCID.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.IMSI.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.MSISDN.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.OPERATOR_NAME.ordinal()] = 8; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.MCC.ordinal()] = 9; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.MNC.ordinal()] = 10; } catch (NoSuchFieldError ex) {}
      try { simField3Map[SimField3.VALIDATION_DATE.ordinal()] = 11; } catch (NoSuchFieldError ex) {}

      simFieldMap = new int[SimField.values().length];
      try { simFieldMap[SimField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.NUMBER.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.VALIDATED.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.BLOCKED.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.ICCID.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.IMSI.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.MSISDN.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.OPERATOR_NAME.ordinal()] = 8; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.MCC.ordinal()] = 9; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.MNC.ordinal()] = 10; } catch (NoSuchFieldError ex) {}
      try { simFieldMap[SimField.VALIDATION_DATE.ordinal()] = 11; } catch (NoSuchFieldError ex) {}

      // IdentifierField declares only ID, so this table has length 1 and ends as {1}.
      identifierFieldMap = new int[IdentifierField.values().length];
      try { identifierFieldMap[IdentifierField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}

      // The longest table, with fifteen entries; a constant added to ClientField without a
      // matching line here keeps 0 and falls to a switch's default branch.
      clientFieldMap = new int[ClientField.values().length];
      try { clientFieldMap[ClientField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.CLIENT_TYPE.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.LOGIN.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.LOCKED.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.VALIDATED.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.BALANCE.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.CURRENCY.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.CODE.ordinal()] = 8; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.SYMBOL.ordinal()] = 9; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.FREE_CALLS.ordinal()] = 10; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.DEFAULT_SIM.ordinal()] = 11; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.PREFERED_NUMBER_A.ordinal()] = 12; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.PREFERED_NUMBER_C.ordinal()] = 13; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.COUNTRY.ordinal()] = 14; } catch (NoSuchFieldError ex) {}
      try { clientFieldMap[ClientField.ALFA2.ordinal()] = 15; } catch (NoSuchFieldError ex) {}

      // Worked example: CountryField declares ID, NAME, ALFA2, ALFA3, PHONE_PREFIX, ICON with
      // ordinals 0 to 5, so the table ends as {1, 2, 3, 4, 5, 6}; PHONE_PREFIX, ordinal 4, reads
      // case 5.
      countryFieldMap = new int[CountryField.values().length];
      try { countryFieldMap[CountryField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { countryFieldMap[CountryField.NAME.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { countryFieldMap[CountryField.ALFA2.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { countryFieldMap[CountryField.ALFA3.ordinal()] = 4;} catch (NoSuchFieldError ex) {}
      try { countryFieldMap[CountryField.PHONE_PREFIX.ordinal()] = 5;} catch (NoSuchFieldError ex) {}
      try { countryFieldMap[CountryField.ICON.ordinal()] = 6;} catch (NoSuchFieldError ex) {}

      // CurrencyField declares ID, NAME, CODE, SYMBOL with ordinals 0 to 3, so this table ends as
      // {1, 2, 3, 4}; SYMBOL, ordinal 3, reads case 4.
      currencyFieldMap = new int[CurrencyField.values().length];
      try { currencyFieldMap[CurrencyField.ID.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
      try { currencyFieldMap[CurrencyField.NAME.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
      try { currencyFieldMap[CurrencyField.CODE.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      try { currencyFieldMap[CurrencyField.SYMBOL.ordinal()] = 4;} catch (NoSuchFieldError ex) {}
    }
  }
}
