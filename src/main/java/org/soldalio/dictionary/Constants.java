/*
 * Holds the publisher ids that the consent status lookup asks about.
 */
package org.soldalio.dictionary;

public class Constants {

    /**
     * The AdMob publisher ids that the consent status is asked for.
     */
    public static final String[] PUBLISHER_IDS = {"pub-XXXXXXXXXXXXXXXX"};
}
