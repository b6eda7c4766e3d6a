// Stand-in of the game (stubs/, not the game): does the game's part for this mod. It registers the game's own
// content, loads the mod as the game does, and plays the explorer's menu and one expedition.
package necesse.engine;

import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesArguments;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModEntry;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.engine.registries.SettlerRegistry;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import necesse.level.maps.levelData.settlementData.settler.Settler;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;

public class GameLauncher {
    private static boolean loaded;

    /** Registers the game's content, applies every @ModMethodPatch, then init()s every @ModEntry; once a JVM. */
    public static synchronized void loadMods() throws ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        SettlerRegistry.registerSettler("guard", new Settler("guard"));
        ExpeditionMissionRegistry.explorerExpeditionIDs.add(
                ExpeditionMissionRegistry.registerExpedition("scouting", new ScoutingExpedition()));

        ByteBuddyAgent.install();
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            // Patches of one class are applied together, as each redefinition starts from the class file.
            Map<Class<?>, DynamicType.Builder<?>> patched = new LinkedHashMap<>();
            for (Class<?> patch : scan.getClassesWithAnnotation(ModMethodPatch.class).loadClasses()) {
                ModMethodPatch at = patch.getAnnotation(ModMethodPatch.class);
                DynamicType.Builder<?> builder = patched.computeIfAbsent(at.target(), type -> new ByteBuddy().redefine(type));
                patched.put(at.target(), builder.visit(
                        Advice.to(patch).on(named(at.name()).and(takesArguments(at.arguments())))));
            }
            patched.forEach((target, builder) ->
                    builder.make().load(target.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent()));
            for (Class<?> entry : scan.getClassesWithAnnotation(ModEntry.class).loadClasses()) {
                entry.getMethod("init").invoke(entry.getConstructor().newInstance());
            }
        }
    }

    /** Arguments: the string ID of the expedition to send, then the quest tiers the settlement has completed. */
    public static void main(String[] args) throws ReflectiveOperationException {
        if (args.length == 0) {
            System.out.println("usage: EXPEDITION [COMPLETED_QUEST_TIER ...]");
            return;
        }
        loadMods();
        ServerSettlementData settlement = new ServerSettlementData(Arrays.asList(args).subList(1, args.length));
        ServerClient player = new ServerClient("player");
        settlement.networkData.teamMembers.add(player);
        ExplorerHumanMob explorer = new ExplorerHumanMob("Explorer", settlement);
        settlement.moveIn(new LevelSettler(settlement, explorer));
        explorer.setPos(320, 480, true);

        System.out.println("Explorer's menu:");
        for (ExpeditionList list : explorer.getPossibleExpeditions()) {
            for (SettlerExpedition expedition : list.expeditions) {
                GameMessage category = ExpeditionMissionRegistry.categoryDisplayNames.get(expedition.getCategoryStringID());
                System.out.printf("  %s%s: cost %d, chance %.2f, %d ticks, icons %s, can do %b, %s%n",
                        expedition.displayName.translate(), category == null ? "" : " [" + category.translate() + "]",
                        expedition.getBaseCost(settlement), expedition.getSuccessChance(settlement),
                        expedition.getTicksToComplete(), expedition.getItemIcons(), explorer.canDoExpedition(expedition),
                        expedition.isAvailable(settlement) ? "available" : expedition.getUnavailableMessage().translate());
            }
        }

        SettlerExpedition expedition = ExpeditionMissionRegistry.getExpedition(ExpeditionMissionRegistry.getExpeditionID(args[0]));
        if (expedition == null) {
            System.out.println("No expedition " + args[0]);
            return;
        }
        if (!expedition.isAvailable(settlement)) {
            System.out.println(expedition.getUnavailableMessage().translate());
            return;
        }
        boolean success = GameRandom.globalRandom.getChance(expedition.getSuccessChance(settlement));
        new ExpeditionMission(expedition, success).endMission(explorer);
        System.out.println(expedition.displayName.translate() + (success ? ": success" : ": failure"));
        System.out.println("Explorer's work inventory: " + explorer.getWorkInventory().items());
        for (LevelSettler settler : settlement.settlers) {
            if (settler.settlerMob != explorer) {
                HumanMob mob = (HumanMob) settler.settlerMob.getMob();
                System.out.printf("Moved in: %s at %.0f, %.0f wearing %s, %s, %s, %s%n", mob.getDisplayName(),
                        mob.x, mob.y, mob.equipmentInventory.getItem(0), mob.equipmentInventory.getItem(1),
                        mob.equipmentInventory.getItem(2), mob.equipmentInventory.getItem(6));
            }
        }
        player.chatMessages.forEach(message -> System.out.println("Chat to " + player.name + ": " + message));
    }

    /** The game's own explorer expedition in this stand-in: coins for a fee. */
    static class ScoutingExpedition extends SettlerExpedition {
        ScoutingExpedition() {
            initDisplayName();
            setCategory("explorer");
        }

        @Override
        public void initDisplayName() {
            displayName = new LocalMessage("expedition", "scouting");
        }

        @Override
        public GameMessage getUnavailableMessage() {
            return new LocalMessage("expedition", "scoutingunavailable");
        }

        @Override
        public boolean isAvailable(ServerSettlementData data) {
            return data != null;
        }

        @Override
        public float getSuccessChance(ServerSettlementData data) {
            return 0.75F;
        }

        @Override
        public int getBaseCost(ServerSettlementData data) {
            return 200;
        }

        @Override
        public List<InventoryItem> getRewardItems(ServerSettlementData data, HumanMob explorer) {
            return List.of(new InventoryItem("coin", GameRandom.globalRandom.getIntBetween(100, 400)));
        }

        @Override
        public List<InventoryItem> getItemIcons() {
            return List.of(new InventoryItem("coin"));
        }

        @Override
        public int getTicksToComplete() {
            return 6000;
        }
    }
}
