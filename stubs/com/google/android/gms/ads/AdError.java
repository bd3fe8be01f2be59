// Stand-in for Google Mobile Ads' AdError: an ad that could not be had or shown.
package com.google.android.gms.ads;

/**
 * No code or message is kept here, unlike the library's AdError.
 */
public class AdError {
}
