// Stand-in for Google Mobile Ads' LoadAdError: an ad that did not load (here: no ad server).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
