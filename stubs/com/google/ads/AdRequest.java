/*
 * Stand-in for the AdMob SDK's ad request. Ad services are not rebuilt.
 */
package com.google.ads;

public class AdRequest {
}
