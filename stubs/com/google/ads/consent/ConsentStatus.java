// Stand-in for the Google consent SDK, which no registry here serves.
package com.google.ads.consent;

public enum ConsentStatus {
    /**
     * Only UNKNOWN; the real enum also has PERSONALIZED and NON_PERSONALIZED.
     */
    UNKNOWN
}
