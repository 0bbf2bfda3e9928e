// Stand-in for the ad service's ad request (not rebuilt here).
package com.google.ads;

/**
 * Empty here, unlike the ad SDK's request, which carries targeting and test options.
 */
public class AdRequest {
}
