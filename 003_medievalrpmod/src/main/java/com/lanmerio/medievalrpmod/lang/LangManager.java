/*
 * Translates fixed message keys into French or English display text for inspect labels, logged
 * block actions, month names, search messages and seasons. tr reads ConfigManager.LANGUAGE on
 * every call, so a change to that field applies from the next lookup.
 */
package com.lanmerio.medievalrpmod.lang;

import com.lanmerio.medievalrpmod.config.ConfigManager;

/**
 * Stateless: both tables are switch expressions, so nothing is loaded or cached.
 */
public class LangManager {

    public static String tr(String key) {
        // Only the exact value "en" selects English. Any other string, such as "EN", falls back to
        // French, and a null LANGUAGE makes the string switch throw NullPointerException.
        return switch (ConfigManager.LANGUAGE) {
            case "en" -> english(key);
            default -> french(key);
        };
    }

    /**
     * Keys match case-sensitively and exactly, so callers must pass the full dotted key.
     */
    private static String french(String key) {
        return switch (key) {
            // ── Inspect ──────────────────────────────────────────────────────
            case "inspect.date"         -> "DATE";
            case "inspect.player"       -> "JOUEUR";
            case "inspect.action"       -> "ACTION";
            case "inspect.detail"       -> "DÉTAIL";
            case "inspect.coord"        -> "COORDONNÉES";
            // These two keys have no English case, so in English tr returns "inspect.on" and
            // "inspect.off" unchanged.
            case "inspect.on"           -> "Inspect activé";
            case "inspect.off"          -> "Inspect désactivé";
            // The leading § codes are Minecraft formatting colours: §2 dark green, §4 dark red, §e
            // yellow, §a green and §c red. The English table keeps the same codes, so each
            // action's colour does not depend on the language.
            case "action.POSER"         -> "§2POSÉ";
            case "action.CASSER"        -> "§4CASSÉ";
            case "action.INTERACTION"   -> "§eINTERACTION";
            case "action.DEPOSER"       -> "§aDÉPOSÉ";
            case "action.RETIRER"       -> "§cRETIRÉ";

            // ── Mois ─────────────────────────────────────────────────────────
            case "month.january"        -> "Janvier";
            case "month.february"       -> "Février";
            case "month.march"          -> "Mars";
            case "month.april"          -> "Avril";
            case "month.may"            -> "Mai";
            case "month.june"           -> "Juin";
            case "month.july"           -> "Juillet";
            case "month.august"         -> "Août";
            case "month.september"      -> "Septembre";
            case "month.october"        -> "Octobre";
            case "month.november"       -> "Novembre";
            case "month.december"       -> "Décembre";

            // ── Fouille ──────────────────────────────────────────────────────
            case "fouille.start.you"    -> "Vous commencez à fouiller";
            case "fouille.start.target" -> "commence à vous fouiller !";
            case "fouille.cancel"       -> "Fouille annulée.";
            case "fouille.move.you"     -> "Vous avez bougé.";
            case "fouille.move.target"  -> "L'individu a bougé.";
            case "fouille.escape.target"-> "Le suspect a fui !";
            case "fouille.escape.you"   -> "Vous avez fui la fouille !";
            case "fouille.too_far"      -> "L'individu est trop loin.";
            case "fouille.opened"       -> "Vous êtes fouillé.";
            case "fouille.menu.title"   -> "Fouille de";
            // ── Saisons ──────────────────────────────────────────────────────
            case "season.spring"        -> "Printemps";
            case "season.summer"        -> "Été";
            case "season.autumn"        -> "Automne";
            case "season.winter"        -> "Hiver";
            case "season.current"       -> "Saison actuelle";
            case "season.day"           -> "Jour";
            // An unknown key comes back as the key itself, so a missing translation shows the raw
            // key instead of null; a null key throws NullPointerException.
            default                     -> key;
        };
    }

    /**
     * Has the same keys as french minus the two inspect toggles, with the same fallback to the
     * key.
     */
    private static String english(String key) {
        return switch (key) {
            // ── Inspect ──────────────────────────────────────────────────────
            case "inspect.date"         -> "DATE";
            case "inspect.player"       -> "PLAYER";
            case "inspect.action"       -> "ACTION";
            case "inspect.detail"       -> "DETAIL";
            case "inspect.coord"        -> "COORDINATES";
            case "action.POSER"         -> "§2PLACED";
            case "action.CASSER"        -> "§4BROKEN";
            case "action.INTERACTION"   -> "§eINTERACTED";
            case "action.DEPOSER"       -> "§aDEPOSITED";
            case "action.RETIRER"       -> "§cREMOVED";

            // ── Months ───────────────────────────────────────────────────────
            case "month.january"        -> "January";
            case "month.february"       -> "February";
            case "month.march"          -> "March";
            case "month.april"          -> "April";
            case "month.may"            -> "May";
            case "month.june"           -> "June";
            case "month.july"           -> "July";
            case "month.august"         -> "August";
            case "month.september"      -> "September";
            case "month.october"        -> "October";
            case "month.november"       -> "November";
            case "month.december"       -> "December";

            // ── Frisk ──────────────────────────────────────────────────────
            case "fouille.start.you"    -> "You begin searching";
            case "fouille.start.target" -> "started searching you!";
            case "fouille.cancel"       -> "Search cancelled.";
            case "fouille.move.you"     -> "You moved.";
            case "fouille.move.target"  -> "The target moved.";
            case "fouille.escape.target"-> "The suspect escaped!";
            case "fouille.escape.you"   -> "You escaped the search!";
            case "fouille.too_far"      -> "The target is too far away.";
            case "fouille.opened"       -> "You are being searched.";
            case "fouille.menu.title"   -> "Search of";

            // ── Seasons ──────────────────────────────────────────────────────
            case "season.spring"        -> "Spring";
            case "season.summer"        -> "Summer";
            case "season.autumn"        -> "Autumn";
            case "season.winter"        -> "Winter";
            case "season.current"       -> "Current season";
            case "season.day"           -> "Day";
            default                     -> key;
        };
    }
}
