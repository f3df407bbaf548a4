package com.lanmerio.medievalrpmod.time;

// Mode du temps RP : MINECRAFT (temps accéléré) ou IRL (heure réelle du fuseau configuré)
public enum TimeMode {
    /**
     * Names are read verbatim by valueOf and name(), so renaming a constant changes both.
     */
    MINECRAFT,
    IRL
}
