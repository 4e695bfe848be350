// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the class only names the
// network that a request's extras are for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
