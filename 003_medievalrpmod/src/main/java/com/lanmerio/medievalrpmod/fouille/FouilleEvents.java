/*
 * Runs a timed search of one ServerPlayer by another. An interaction that passes every check in
 * onInteract opens a session keyed by the searcher's UUID. On each of the searcher's ticks, onTick
 * counts the session down; it ends the session if either player drifts from the Vec3 recorded at
 * the start or the pair gets too far apart, and at zero it opens a FouilleMenu. Five static maps
 * hold each session and are filled and emptied together.
 */
package com.lanmerio.medievalrpmod.fouille;

import com.lanmerio.medievalrpmod.lang.LangManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkHooks;

// Description : Logique de fouille avec timer, annulation si déplacement ou éloignement, ouverture GUI à la fin

public class FouilleEvents {

    private static final int DUREE = 100; // 5 secondes
    private static final double DISTANCE_MAX = 1.0;
    private static final double MOUVEMENT_MAX = 0.15;

    /**
     * All five maps are keyed by the searcher's UUID; onTick treats a key present in timers as an
     * active session.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();
    private static final Map<UUID, ServerPlayer> targets = new HashMap<>();
    private static final Map<UUID, Vec3> startPosFouilleur = new HashMap<>();
    private static final Map<UUID, Vec3> startPosCible = new HashMap<>();
    /**
     * Holds null until the menu opens and the searcher afterwards, which separates the countdown
     * phase from the open-menu phase.
     */
    private static final Map<UUID, ServerPlayer> menuFouilleur = new HashMap<>();

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof ServerPlayer fouilleur)) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!fouilleur.m_6144_()) return;
        if (fouilleur.m_21205_().m_41720_() != ModItems.FOUILLE_ITEM.get()) return;

        if (!(event.getTarget() instanceof ServerPlayer cible)) return;

        // A second valid interaction overwrites every map entry, so the countdown restarts at
        // DUREE.
        event.setCanceled(true);

        UUID id = fouilleur.m_20148_();

        fouilleur.m_213846_(Component.m_237113_("§6" + LangManager.tr("fouille.start.you") + " §7" + cible.m_5446_().getString()));
        cible.m_213846_(Component.m_237113_("§7" + fouilleur.m_5446_().getString() + " §c" + LangManager.tr("fouille.start.target")));

        timers.put(id, DUREE);
        targets.put(id, cible);
        startPosFouilleur.put(id, fouilleur.m_20182_());
        startPosCible.put(id, cible.m_20182_());
        menuFouilleur.put(id, null);
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer fouilleur)) return;
        if (event.phase != TickEvent.Phase.END) return;

        UUID id = fouilleur.m_20148_();
        if (!timers.containsKey(id)) return;

        // Menu de fouille refermé (par le fouilleur, ou plus valide) : la fouille est finie
        if (menuFouilleur.get(id) != null && !(fouilleur.f_36096_ instanceof FouilleMenu)) {
            // Only in the open-menu phase: once the searcher's container is no longer a
            // FouilleMenu, the session ends with no message to either player.
            clear(id);
            return;
        }

        ServerPlayer cible = targets.get(id);
        if (cible == null || !cible.m_6084_()) {
            cancel(id, fouilleur, "§c" + LangManager.tr("fouille.cancel"));
            return;
        }

        Vec3 startFouilleur = startPosFouilleur.get(id);
        Vec3 startCible = startPosCible.get(id);

        if (fouilleur.m_20182_().m_82554_(startFouilleur) > MOUVEMENT_MAX) {
            cancel(id, fouilleur, "§c" + LangManager.tr("fouille.move.you"));
            return;
        }

        // With the menu open, the searcher gets m_6915_ and an escape message; otherwise the
        // search is cancelled, and the clear that follows does nothing after cancel.
        if (cible.m_20182_().m_82554_(startCible) > MOUVEMENT_MAX) {
            ServerPlayer joueurAvecMenu = menuFouilleur.get(id);
            if (joueurAvecMenu != null) {
                joueurAvecMenu.m_6915_();
                joueurAvecMenu.m_213846_(Component.m_237113_("§c" + LangManager.tr("fouille.escape.target")));
                cible.m_213846_(Component.m_237113_("§c" + LangManager.tr("fouille.escape.you")));
            } else {
                cancel(id, fouilleur, "§c" + LangManager.tr("fouille.move.target"));
            }
            clear(id);
            return;
        }

        if (fouilleur.m_20270_(cible) > DISTANCE_MAX) {
            cancel(id, fouilleur, "§c" + LangManager.tr("fouille.too_far"));
            return;
        }

        // The decrement runs only after every check passes: onInteract stores 100, the first tick
        // stores 99, the messages show 4s, 3s, 2s and 1s at 80, 60, 40 and 20, and the menu opens
        // at 0.
        int timer = timers.get(id) - 1;
        timers.put(id, timer);

        if (timer % 20 == 0 && timer > 0) {
            int secondesRestantes = timer / 20;
            fouilleur.m_213846_(Component.m_237113_("§7" + secondesRestantes + "s"));
            cible.m_213846_(Component.m_237113_("§c" + secondesRestantes + "s"));
        }

        // After the menu opens, the timer keeps going below zero, but the non-null menuFouilleur
        // entry blocks a second open, and the timer > 0 test silences the countdown.
        if (timer <= 0 && menuFouilleur.get(id) == null) {
            cible.m_213846_(Component.m_237113_("§c" + LangManager.tr("fouille.opened")));
            NetworkHooks.openScreen(fouilleur, new FouilleMenuProvider(cible), buf -> buf.m_130077_(cible.m_20148_()));
            menuFouilleur.put(id, fouilleur);
        }
    }

    /**
     * The target is read before clear removes it, so its notice still goes out.
     */
    private void cancel(UUID id, ServerPlayer fouilleur, String message) {
        fouilleur.m_213846_(Component.m_237113_(message));
        ServerPlayer cible = targets.get(id);
        if (cible != null) cible.m_213846_(Component.m_237113_("§a" + LangManager.tr("fouille.cancel")));
        clear(id);
    }

    /**
     * Removes all five entries together, so onTick no longer sees a session for this id.
     */
    private void clear(UUID id) {
        timers.remove(id);
        targets.remove(id);
        startPosFouilleur.remove(id);
        startPosCible.remove(id);
        menuFouilleur.remove(id);
    }
}
