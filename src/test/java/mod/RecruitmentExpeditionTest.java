/*
 * JUnit 5 tests that load the mod once through GameLauncher.loadMods, which applies its method
 * patches and calls init(), and then check its six recruitment expeditions end to end. Helpers
 * build an explorer that has moved into a settlement with chosen completed quest tiers and one
 * team member. They also read back the settlers that later moved in, their gear slots,
 * work-inventory counts and the lottery pools in the language file. The registry and the loaded
 * mod are static and shared by every test, so a test that changes a registered expedition restores
 * it before it ends.
 */
package mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import necesse.engine.GameLauncher;
import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.Localization;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Runs the mod as the game's stand-in loads it: patches applied, init() called. */
class RecruitmentExpeditionTest {
    static final List<String> IDS = List.of("guardrecruit", "soldierrecruit", "thiefrecruit", "cowboyrecruit",
            "veteranrecruit", "lotteryrecruit");
    static final List<String> RANKS = List.of("F", "D", "C", "B", "A", "S");
    /**
     * With these four tiers the lottery costs 50000, and any rank may be drawn; cryoqueen is
     * absent, which the veteran test relies on.
     */
    static final List<String> ALL_RANK_QUESTS = List.of("chieftain", "piratecaptain", "reaper", "sageandgrit");

    /**
     * loadMods returns early after its first call, so every test shares one set of registered
     * expeditions and one applied set of patches.
     */
    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        GameLauncher.loadMods();
    }

    /** An explorer living in, and standing in, a settlement with these completed quest tiers and one player. */
    static ExplorerHumanMob explorer(List<String> completedQuestTiers) {
        ServerSettlementData settlement = new ServerSettlementData(completedQuestTiers);
        settlement.networkData.teamMembers.add(new ServerClient("player"));
        ExplorerHumanMob explorer = new ExplorerHumanMob("Explorer", settlement);
        // The explorer becomes a settler of its own settlement, which is why newSettlers filters
        // it out.
        settlement.moveIn(new LevelSettler(settlement, explorer));
        explorer.setPos(320, 480, true);
        return explorer;
    }

    static SettlerExpedition expedition(String stringID) {
        // getExpeditionID gives -1 for an unknown string ID, and getExpedition then returns null.
        return ExpeditionMissionRegistry.getExpedition(ExpeditionMissionRegistry.getExpeditionID(stringID));
    }

    static List<HumanMob> newSettlers(ExplorerHumanMob explorer) {
        // Every settler except the explorer, cast to HumanMob; the cast throws if a settler's mob
        // is not a HumanMob.
        return explorer.getSettlerSettlementServerData().settlers.stream().map(settler -> settler.settlerMob.getMob())
                .filter(mob -> mob != explorer).map(HumanMob.class::cast).collect(Collectors.toList());
    }

    static List<String> gear(HumanMob mob) {
        // Slots 0, 1, 2 and 6 are head, body, feet and weapon, matching the order of the CSV gear
        // sets and of the pool parts.
        return IntStream.of(0, 1, 2, 6).mapToObj(mob.equipmentInventory::getItem)
                .map(item -> item.item.getStringID()).collect(Collectors.toList());
    }

    static int count(HumanMob mob, String stringID) {
        // Sums the amounts of all stacks with the ID, so split stacks add up and an absent item
        // gives 0.
        return mob.getWorkInventory().items().stream().filter(item -> item.item.getStringID().equals(stringID))
                .mapToInt(InventoryItem::getAmount).sum();
    }

    /** The complete sets of a rank's pool in the language file. */
    static List<List<String>> pool(String rank) {
        // Keys read are "lottery.<rank>.<n>.<part>" in category lotterypools, e.g. rank "B" with
        // count 2 reads lottery.b.1.helmet through lottery.b.2.weapon.
        String prefix = "lottery." + rank.toLowerCase() + ".";
        return IntStream.rangeClosed(1, Integer.parseInt(Localization.translate("lotterypools", prefix + "count")))
                .mapToObj(n -> Stream.of("helmet", "bodyarmor", "boots", "weapon")
                        .map(part -> Localization.translate("lotterypools", prefix + n + "." + part))
                        .collect(Collectors.toList()))
                .filter(set -> !set.contains(null)).collect(Collectors.toList());
    }

    @Test
    void initRegistersTheSixExpeditionsInTheRecruitmentCategory() {
        // The category name must be a LocalMessage keyed ui.recruitmentmission.
        LocalMessage category = (LocalMessage) ExpeditionMissionRegistry.categoryDisplayNames.get("recruitment");
        assertEquals("ui.recruitmentmission", category.category + "." + category.key);
        List<Integer> ids = IDS.stream().map(ExpeditionMissionRegistry::getExpeditionID).collect(Collectors.toList());
        // Registration order must equal IDS order.
        assertEquals(ids, RecruitmentManager.recruitmentExpeditionIDs);
        for (String id : IDS) {
            assertEquals("recruitment", expedition(id).getCategoryStringID());
            assertEquals(id, ((LocalMessage) expedition(id).displayName).key);
        }
    }

    @Test
    void menuListsTheGameExpeditionsThenTheSixOnlyInsideTheSettlement() {
        // No tiers are completed, so the recruitment entries are expected in the menu whether or
        // not their quests are done.
        ExplorerHumanMob explorer = explorer(List.of());
        List<SettlerExpedition> game = ExpeditionMissionRegistry.explorerExpeditionIDs.stream()
                .map(ExpeditionMissionRegistry::getExpedition).collect(Collectors.toList());
        List<SettlerExpedition> expected = new ArrayList<>(game);
        IDS.forEach(id -> expected.add(expedition(id)));
        // Everything is expected on one page: the game's own expeditions first, then the six.
        assertEquals(1, explorer.getPossibleExpeditions().size());
        assertEquals(expected, explorer.getPossibleExpeditions().get(0).expeditions);

        // Once the explorer stands outside the settlement, only the game's expeditions remain.
        explorer.standingIn = null;
        assertEquals(game, explorer.getPossibleExpeditions().get(0).expeditions);
    }

    @Test
    void explorerAcceptsRecruitmentByRegistrationOrCategoryOnly() {
        ExplorerHumanMob explorer = explorer(List.of());
        SettlerExpedition registered = expedition("guardrecruit");
        registered.setCategory("other");
        try {
            assertTrue(explorer.canDoExpedition(registered));
        } finally {
            registered.setCategory("recruitment");
        }
        // A new instance is never registered, so its ID stays -1 and only its category can make it
        // acceptable.
        SettlerExpedition unregistered = new ThiefRecruitmentExpedition();
        assertTrue(explorer.canDoExpedition(unregistered));
        unregistered.setCategory("other");
        assertFalse(explorer.canDoExpedition(unregistered));
    }

    /**
     * Columns: ID, required quest tier (blank for guard), chance with only that tier, chance cap,
     * base cost, marker item among the rewards, and the expected gear in slot order 0, 1, 2, 6.
     */
    @ParameterizedTest
    @CsvSource({
            "guardrecruit,   ,              0.5,  0.9,  500,   ironsword,         ironhelmet ironchestplate ironboots ironsword",
            "soldierrecruit, piratecaptain, 0.55, 0.85, 4000,  reanimationbow,    soldierhelmet soldierchestplate soldierboots reanimationbow",
            "thiefrecruit,   chieftain,     0.68, 0.9,  1500,  captorsshortbow,   thiefscowl thiefscloak thiefsboots captorsshortbow",
            "cowboyrecruit,  swampguardian, 0.57, 0.8,  1500,  sixshooter,        gunslingerhat gunslingervest gunslingerboots sixshooter",
            "veteranrecruit, cryoqueen,     0.25, 0.6,  75000, agedchampionsword, agedchampionhelmet agedchampionchestplate agedchampiongreaves agedchampionsword"})
    void fixedRecruitmentSpawnsItsSettlerForOneMarker(String id, String gate, float chance, float cap, int cost,
                                                       String marker, String set) {
        SettlerExpedition expedition = expedition(id);
        // JUnit turns the blank CSV cell into null, so guard runs with no completed tiers.
        List<String> tiers = gate == null ? List.of() : List.of(gate);
        List<String> manyTiers = new ArrayList<>(tiers);
        // Nine unrelated tiers are expected to raise the chance to its cap, e.g. guard from 0.5 to
        // 0.9.
        IntStream.range(0, 9).forEach(n -> manyTiers.add("tier" + n));
        ExplorerHumanMob explorer = explorer(tiers);
        ServerSettlementData settlement = explorer.getSettlerSettlementServerData();
        // The chances are floats, so they are compared within 1e-6.
        assertEquals(chance, expedition.getSuccessChance(settlement), 1e-6);
        assertEquals(cap, expedition.getSuccessChance(new ServerSettlementData(manyTiers)), 1e-6);
        assertEquals(cost, expedition.getBaseCost(settlement));
        assertTrue(expedition.getRewardItems(settlement, explorer).stream()
                .anyMatch(item -> item.item.getStringID().equals(marker)));

        // A successful mission is expected to spawn exactly one recruit and consume the marker,
        // leaving none of it in the explorer's work inventory.
        new ExpeditionMission(expedition, true).endMission(explorer);
        List<HumanMob> settlers = newSettlers(explorer);
        assertEquals(1, settlers.size());
        assertEquals(List.of(set.split(" ")), gear(settlers.get(0)));
        // The level's mob list holds only the recruit; the explorer is not in it.
        assertEquals(settlers, settlement.getLevel().entityManager.mobs);
        assertEquals(List.of(320f, 480f), List.of(settlers.get(0).x, settlers.get(0).y));
        assertEquals(0, count(explorer, marker));
    }

    @Test
    void lotteryPricesByRanksDrawsAnUnlockedRankAndSpawnsFromItsPool() {
        SettlerExpedition lottery = expedition("lotteryrecruit");
        assertEquals(750, lottery.getBaseCost(new ServerSettlementData(List.of())));
        assertEquals(50000, lottery.getBaseCost(new ServerSettlementData(ALL_RANK_QUESTS)));

        // Seeding makes the 300 draws repeatable, so the drawn set is the same on every run.
        GameRandom.globalRandom.setSeed(7);
        ServerSettlementData chieftain = new ServerSettlementData(List.of("chieftain"));
        Set<String> drawn = new HashSet<>();
        // With only chieftain done, ranks F, D and C must all appear and B, A and S must never
        // appear.
        IntStream.range(0, 300).forEach(n -> drawn.add(LotteryRecruitmentExpedition.getAvailableRank(chieftain)));
        assertEquals(Set.of("F", "D", "C"), drawn);

        ExplorerHumanMob explorer = explorer(ALL_RANK_QUESTS);
        new ExpeditionMission(lottery, true).endMission(explorer);
        // The lottery's marker, christmaspresent, must be consumed.
        assertEquals(0, count(explorer, "christmaspresent"));
        List<String> chat = explorer.getSettlerSettlementServerData().networkData.teamMembers.get(0).chatMessages;
        assertEquals(1, chat.size());
        // The rank is found by matching the single chat line against each of the eight lottery
        // messages filled in with settler "Explorer" and each rank in RANKS order.
        String rank = RANKS.stream().filter(r -> IntStream.rangeClosed(1, 8).anyMatch(n -> chat.get(0).equals(
                new LocalMessage("recruitment", "lotterymessage" + n, "settler", "Explorer", "rank", r).translate())))
                .findFirst().orElse(null);
        assertNotNull(rank, chat.get(0));
        assertEquals(1, newSettlers(explorer).size());
        // The recruit's four gear pieces must equal one complete set from the drawn rank's pool.
        assertTrue(pool(rank).contains(gear(newSettlers(explorer).get(0))));
    }

    @Test
    void everyTextTheModNamesIsInTheLanguageFileAndEveryPoolIsComplete() {
        List<GameMessage> messages = new ArrayList<>();
        messages.add(ExpeditionMissionRegistry.categoryDisplayNames.get("recruitment"));
        for (String id : IDS) {
            messages.add(expedition(id).displayName);
            messages.add(expedition(id).getUnavailableMessage());
        }
        for (GameMessage message : messages) {
            LocalMessage text = (LocalMessage) message;
            // Localization.translate gives null for a missing key, so any key absent from the
            // language file fails here with the key as the message.
            assertNotNull(Localization.translate(text.category, text.key), text.key);
        }
        for (int n = 1; n <= 8; n++) {
            String text = Localization.translate("recruitment", "lotterymessage" + n);
            // LocalMessage fills "<settler>" and "<rank>", so each of the eight texts needs both
            // placeholders.
            assertTrue(text.contains("<settler>") && text.contains("<rank>"), text);
        }
        for (String rank : RANKS) {
            String count = Localization.translate("lotterypools", "lottery." + rank.toLowerCase() + ".count");
            assertEquals(Integer.parseInt(count), pool(rank).size(), rank);
        }
    }

    @Test
    void failedMissionSpawnsNothing() {
        ExplorerHumanMob explorer = explorer(List.of());
        // A failed mission must leave neither a recruit nor the guard's marker.
        new ExpeditionMission(expedition("guardrecruit"), false).endMission(explorer);
        assertEquals(List.of(), newSettlers(explorer));
        assertEquals(0, count(explorer, "ironsword"));
    }

    @Test
    void successWithoutItsMarkerSpawnsNothingAndTakesNothing() {
        // Chieftain meets the thief's quest tier, but the inventory only holds the guard's marker.
        ExplorerHumanMob explorer = explorer(List.of("chieftain"));
        explorer.getWorkInventory().addItem(new InventoryItem("ironsword"));
        // The patch's exit advice is called directly for a thief mission, so it finds no thief
        // marker; nothing spawns and the ironsword is untouched.
        GuardRecruitmentMissionPatch.onExit(new ExpeditionMission(expedition("thiefrecruit"), true), explorer);
        assertEquals(List.of(), newSettlers(explorer));
        assertEquals(1, count(explorer, "ironsword"));
    }

    @Test
    void aStackOfThreeMarkersBecomesTwo() {
        ExplorerHumanMob explorer = explorer(List.of());
        // Two markers already held plus the mission's reward make three; one is consumed for the
        // one recruit.
        explorer.getWorkInventory().addItem(new InventoryItem("ironsword", 2));
        new ExpeditionMission(expedition("guardrecruit"), true).endMission(explorer);
        assertEquals(1, newSettlers(explorer).size());
        assertEquals(2, count(explorer, "ironsword"));
    }

    @Test
    void veteranWithoutCryoQueenIsUnavailableWithItsMessage() {
        SettlerExpedition veteran = expedition("veteranrecruit");
        // All four rank quests are done but cryoqueen is not, so the veteran's chance is 0 and it
        // is unavailable.
        ServerSettlementData settlement = new ServerSettlementData(ALL_RANK_QUESTS);
        assertEquals(0.0F, veteran.getSuccessChance(settlement));
        assertFalse(veteran.isAvailable(settlement));
        assertEquals(Localization.translate("expedition", "veteranrecruitunavailable"),
                veteran.getUnavailableMessage().translate());
    }

    @Test
    void aRankWithNoPoolGivesNoGear() {
        // A rank with no pool in the language file gives null equipment.
        assertNull(GuardRecruitmentMissionPatch.getLotteryEquipment("X"));
    }
}
