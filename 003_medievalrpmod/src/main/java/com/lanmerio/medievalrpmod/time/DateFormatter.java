package com.lanmerio.medievalrpmod.time;

import com.lanmerio.medievalrpmod.lang.LangManager;

import java.time.LocalDate;

// Date RP : nombre de jours RP depuis le 1er janvier de l'an 1 (1 jour RP = 86 400 000 ms)
public class DateFormatter {

    private static final LocalDate RP_EPOCH = LocalDate.of(1, 1, 1);

    public static String format(long rpTime) {
        LocalDate date = RP_EPOCH.plusDays(Math.floorDiv(rpTime, 86400000L));
        return date.getDayOfMonth() + " " + LangManager.tr("month." + date.getMonth().name().toLowerCase()) + " " + date.getYear();
    }
}
