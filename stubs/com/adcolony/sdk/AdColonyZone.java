// Stand-in for an AdColony zone, handed to a listener whose request was not filled.
package com.adcolony.sdk;

public class AdColonyZone {
}
