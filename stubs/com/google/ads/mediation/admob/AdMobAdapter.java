package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter; only its class name is used (as the network-extras
 * key).
 */
public class AdMobAdapter {
}
