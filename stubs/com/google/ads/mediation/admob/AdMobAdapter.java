// Stand-in for the ad service (Google Mobile Ads): the AdMob network, whose extras bundle carries "npa".
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the real adapter; it only serves as a key for extras.
 */
public class AdMobAdapter {
}
