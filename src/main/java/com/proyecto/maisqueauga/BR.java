package com.proyecto.maisqueauga;

/**
 * The ids of the layouts' binding variables (what the data-binding compiler would generate); a
 * binding passes one to notifyPropertyChanged when that variable changes. 0 stands for all.
 */
public class BR {
    public static final int _all = 0;
    public static final int color = 1;
    public static final int primaryColor = 2;
    public static final int secondaryColor = 3;
    public static final int selectedState = 4;
    public static final int tint = 5;
    public static final int switchState = 6;
    public static final int buttonAlpha = 10;
    public static final int loadingState = 11;
    public static final int noInternetConnection = 12;
    public static final int progressValue = 13;
    public static final int stateValue = 14;
    public static final int switchValue = 15;
    public static final int userData = 16;
}
