/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.pelmevo.gamesdk.ui.activity;

public final class JJYXTestActivity$$ExternalSyntheticBackport0 {
}
