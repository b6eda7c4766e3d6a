/*
 * A second exit advice on canDoExpedition that accepts any non-null expedition whose category
 * string is "recruitment", the category each shown recruitment expedition sets in its constructor.
 * It only reconsiders false results, so it can widen but never narrow what the explorer may do.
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
public class ExplorerRecruitmentPatch {
    @Advice.OnMethodExit
    static void onExit(
            @Advice.This ExplorerHumanMob mob,
            @Advice.Argument(0) SettlerExpedition expedition,
            @Advice.Return(readOnly = false) boolean returnValue
    ) {
        if (!returnValue && expedition != null) {
            //检查是否为招募探险
            if ("recruitment".equals(expedition.getCategoryStringID())) {
                returnValue = true;
            }
        }
    }
}
