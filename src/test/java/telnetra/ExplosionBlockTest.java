/*
 * Drives the plug-in end to end by typing console lines into StandInServer, capturing everything
 * printed to standard output, and checking that text and the config.yml the plug-in writes. Before
 * every test the config file is deleted and a server is started with the player Bob joined, so
 * each test begins from the defaults. A second start() within a test builds a new server that
 * reads whatever config the previous one saved.
 */
package telnetra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each test starts the plug-in from target/classes as the stand-in server loads a jar (its own class
 * loader, so the static fields start afresh), types console lines and reads what they printed.
 */
class ExplosionBlockTest {

	/**
	 * The config file the tests read back after commands change a setting.
	 */
	private static final File CONFIG = new File("plugins/ExplosionBlock/config.yml");
	/**
	 * The real standard output, kept so restoreOut can put it back after start() redirects it.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private String firstStart;

	@BeforeEach
	void firstStart() throws Exception {
		// The file is removed first, then the folder, which File.delete removes only once it is
		// empty, so the plug-in starts from its defaults.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		firstStart = start();
	}

	@AfterEach
	void restoreOut() {
		System.setOut(stdout);
	}

	private String start() throws Exception {
		out.reset();
		// Autoflush and UTF-8 make every println reach the buffer before it is read, with the
		// section signs of colour codes intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer();
		server.load(new File("../classes"));
		// Bob is not an operator, so commands sent as Bob exercise the refusal paths unless a
		// permission is granted.
		server.console("join Bob");
		return printed();
	}

	private String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed();
	}

	private String printed() throws Exception {
		return out.toString("UTF-8");
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	private static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), "missing \"" + part + "\" in:\n" + text);
		}
	}

	@Test
	void firstStartWritesDefaultsAndKeepsInventory() throws Exception {
		assertHas(firstStart, "world: keepInventory = true");
		assertHas(config(), "# Here, Data will saved.", "telnetra:\n  isChecked: true\n  isExplosionOn: true\n  isLanguage: enUS\n  version: 0.3 Beta");
	}

	@Test
	void restartReadsStoredValues() throws Exception {
		type("changeLanguage Ger", "toggleTNT");
		// A fresh server and plug-in instance must pick up the German language and the disabled
		// blocker from the saved file.
		assertHas(start(), "(re)load config.yml", "world: keepInventory = true");
		assertHas(type("as Bob tntinfo", "place Bob TNT"), "Dieses Plugin hindert", "places TNT: went through");
	}

	@Test
	void stopSavesConfig() throws Exception {
		// With the file gone, it can only reappear through the save that stop triggers, since
		// shutdown calls each plug-in's onDisable.
		CONFIG.delete();
		assertHas(type("stop"), "Server stopped");
		assertHas(config(), "isChecked: true");
	}

	@Test
	void tntIsBlockedUntilToggled() throws Exception {
		assertHas(type("place Bob TNT", "click Bob TNT", "place Bob STONE"),
				"places TNT: cancelled", "clicks TNT: cancelled", "places STONE: went through");
		assertHas(type("toggleTNT", "place Bob TNT", "click Bob TNT"), "places TNT: went through", "clicks TNT: went through");
	}

	@Test
	void tntinfo() throws Exception {
		assertHas(type("as Bob tntinfo"), "[Bob] \u00a79<===== ExplosionBlock =====>", "[Bob] \u00a77'/setTnTPermission <player> <perm>'");
		// The second line is the command's usage, which dispatch prints whenever onCommand returns
		// false.
		assertHas(type("tntinfo"), "\u00a7cYou must be a player!\n/tntinfo");
	}

	@Test
	void tntversion() throws Exception {
		assertHas(type("as Bob tntversion"), "[Bob] Version: 0.3 Beta");
		// The console's default branch strips the leading slash, so this still reaches tntversion.
		assertHas(type("/tntversion"), "You must be a player!\n/tntversion");
	}

	@Test
	void killPlayer() throws Exception {
		assertHas(type("killPlayer bob"), "Bob: health = 0.0");
		assertHas(type("killPlayer Carl"), "Carl is not currently online.");
		String refused = type("as Bob killPlayer Bob");
		assertHas(refused, "[Bob] \u00a7cYou dont have the Permission to do that!");
		assertFalse(refused.contains("health"));
	}

	@Test
	void stopServerShutsDownAfterTenSeconds() throws Exception {
		assertFalse(type("as Bob stopServer").contains("shutdown"));
		// Timing starts before the command. The scheduler turns each tick into 50 ms, so 10 s is
		// 200 ticks, and the 9.9 s floor leaves 100 ms of slack.
		long started = System.nanoTime();
		assertHas(type("stopServer"), "[Bob] \u00a76The Server is shutdown in 10sec!", "\n\u00a76The Server is shutdown in 10sec!");
		// The thread terminates only after shutdown calls shutdownNow, so this waits for the
		// delayed task to stop the server.
		assertTrue(server.thread.awaitTermination(15, TimeUnit.SECONDS));
		assertTrue(System.nanoTime() - started >= TimeUnit.MILLISECONDS.toNanos(9900));
		// The buffer was not reset, so it also holds what the delayed task printed.
		assertHas(printed(), "Succefully saved", "Server stopped");
	}

	@Test
	void toggleTNT() throws Exception {
		assertHas(type("toggleTNT"), "The Plugin is now disabeled!");
		assertHas(config(), "isChecked: false");
		assertHas(type("toggleTNT"), "The Plugin is now enabled!");
		assertHas(config(), "isChecked: true");
		assertHas(type("as Bob toggleTNT"), "[Bob] /toggleTNT");
	}

	@Test
	void toggleCreeperByNameAndAlias() throws Exception {
		// Setting mobGriefing to true stores isExplosionOn as false, and the next toggle flips
		// both again.
		assertHas(type("togglecreeper"), "world: mobGriefing = true", "mobGriefing is now 'true'");
		assertHas(config(), "isExplosionOn: false");
		// The alias reaches the same Command because load maps each alias to it.
		assertHas(type("tc"), "world: mobGriefing = false", "mobGriefing is now 'false'");
		assertHas(config(), "isExplosionOn: true");
		assertFalse(type("as Bob tc").contains("mobGriefing"));
	}

	@Test
	void changeLanguage() throws Exception {
		assertHas(type("changeLanguage Pir", "as Bob tntinfo"), "Arrh hindert dich TnT zu nutzen");
		assertHas(config(), "isLanguage: pirPir");
		assertHas(type("changeLanguage"), "Alle Sprrrrachen", "'/changelanguage Ger'", "'/changelanguage En'", "'/changelanguage Pir'");
		assertHas(type("changeLanguage Xx", "as Bob tntinfo"), "Arrh hindert");
		// An unknown code such as Xx leaves both the active language and the stored one unchanged.
		assertHas(config(), "isLanguage: pirPir");
	}

	@Test
	void setTnTPermission() throws Exception {
		assertHas(type("setTnTPermission Bob tnt.use"), "Bob: permission tnt.use = true",
				"[Bob] \u00a79You have been granted Permission: tnt.use", "You set the Permission to the Player!");
		assertHas(type("setTnTPermission bob tnt.use"), "Bob has already this Permission!");
		// For an offline player the message comes before the usage line, and the output also lists
		// the grantable permissions.
		assertHas(type("setTnTPermission Carl tnt.use"), "Carl is not currently online.\n\u00a7c/setTnTPermission <player> <perm>\n",
				"togglecreeper, changelanguage, setTnTPermission");
		String noPerm = type("setTnTPermission Bob");
		assertHas(noPerm, "/setTnTPermission <player> <perm>", "The following Permissions are accessible:");
		assertFalse(noPerm.contains("online"));
		assertHas(type("setTnTPermission"), "\u00a7c/setTnTPermission <player> <perm>\n");
		// Gives Bob the permission named setTnTPermission. The output is not checked, but the next
		// call shows Bob is still refused.
		type("setTnTPermission Bob setTnTPermission");
		assertHas(type("as Bob setTnTPermission Bob other"), "[Bob] \u00a7cYou dont have the Permission to do that!");
	}
}
