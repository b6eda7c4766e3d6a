/*
 * Patches the explorer's canDoExpedition so that a false result becomes true whenever the
 * expedition's ID is in RecruitmentManager.recruitmentExpeditionIDs, while a true result is kept.
 */
package mod;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(
    target = ExplorerHumanMob.class,
    name = "canDoExpedition",
    arguments = {SettlerExpedition.class}
)
public class ExplorerCanDoExpeditionPatch {

    @Advice.OnMethodExit
    static void onExit(
            @Advice.This ExplorerHumanMob mob,
            @Advice.Argument(0) SettlerExpedition expedition,
            @Advice.Return(readOnly = false) boolean returnValue
    ) {
        if (!returnValue) {
            // The advice binds the return value with readOnly false, so assigning here changes
            // what the caller receives.
            returnValue = RecruitmentManager.recruitmentExpeditionIDs.contains(expedition.getID());
        }
    }
}
