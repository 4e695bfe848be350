// Stand-in for the Crashlytics crash reporter, which no registry here serves: the kit that
// Fabric.with takes, with nothing to report to.
package com.crashlytics.android;

public class Crashlytics {
}
