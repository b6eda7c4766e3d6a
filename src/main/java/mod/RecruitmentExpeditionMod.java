/*
 * Mod entry point. Its init first gives the "recruitment" category, which every shown recruitment
 * expedition sets, a display name. It then registers six recruitment expeditions with
 * RecruitmentManager under string IDs.
 */
package mod;

import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModEntry;
import necesse.engine.registries.ExpeditionMissionRegistry;

@ModEntry
public class RecruitmentExpeditionMod {

    public void init() {
        ExpeditionMissionRegistry.categoryDisplayNames.put(
                "recruitment",
                new LocalMessage("ui", "recruitmentmission")
        );

        // For the shown expeditions, each ID matches the key of its display name, such as
        // "guardrecruit", "cowboyrecruit" and "lotteryrecruit".
        RecruitmentManager.registerRecruitmentExpedition("guardrecruit", new GuardRecruitmentExpedition());
        RecruitmentManager.registerRecruitmentExpedition("soldierrecruit", new SoldierRecruitmentExpedition());
        RecruitmentManager.registerRecruitmentExpedition("thiefrecruit", new ThiefRecruitmentExpedition());
        RecruitmentManager.registerRecruitmentExpedition("cowboyrecruit", new CowboyRecruitmentExpedition());
        RecruitmentManager.registerRecruitmentExpedition("veteranrecruit", new VeteranRecruitmentExpedition());
        RecruitmentManager.registerRecruitmentExpedition("lotteryrecruit", new LotteryRecruitmentExpedition());

        System.out.println("完整招募远征模组已加载");
    }
}
