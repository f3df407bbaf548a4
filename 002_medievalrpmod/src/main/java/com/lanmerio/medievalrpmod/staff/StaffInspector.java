/*
 * Keeps a global set of player UUIDs with staff inspection switched on; toggle moves a UUID in or
 * out and isActive checks membership.
 */
package com.lanmerio.medievalrpmod.staff;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class StaffInspector {

    public static final Set<UUID> ACTIVE = new HashSet<>();

    public static boolean isActive(UUID uuid) {
        return ACTIVE.contains(uuid);
    }

    public static void toggle(UUID uuid) {
        if (ACTIVE.contains(uuid)) {
            ACTIVE.remove(uuid);
        } else {
            ACTIVE.add(uuid);
        }
    }
}
