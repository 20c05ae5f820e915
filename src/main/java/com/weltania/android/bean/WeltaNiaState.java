/*
 * An empty type that onInit, onUpRole and onLogout take; every test passes null for it.
 */
package com.weltania.android.bean;

public class WeltaNiaState {
}
