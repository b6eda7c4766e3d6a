/*
 * Tags each expedition passed in with the "recruitment" category, registers it with the expedition
 * registry, and keeps the returned numeric ID in a shared static list. getRecruitmentExpeditions
 * resolves those IDs back through the registry in registration order, so it only returns
 * expeditions registered earlier.
 */
package mod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.registries.ExpeditionMissionRegistry;

public class RecruitmentManager {
    public static List<Integer> recruitmentExpeditionIDs = new ArrayList<>();

    public static void registerRecruitmentExpedition(String stringID, SettlerExpedition expedition) {
        expedition.setCategory("recruitment");
        int id = ExpeditionMissionRegistry.registerExpedition(stringID, expedition);
        // IDs are appended without a duplicate check, so registering twice lists the expedition
        // twice.
        recruitmentExpeditionIDs.add(id);
    }

    public static List<SettlerExpedition> getRecruitmentExpeditions() {
        return recruitmentExpeditionIDs.stream()
            .map(ExpeditionMissionRegistry::getExpedition)
            .collect(Collectors.toList());
    }
}
