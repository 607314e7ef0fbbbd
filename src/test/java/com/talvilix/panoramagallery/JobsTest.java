/*
 * Starts the launcher in a separate JVM with the test's classpath and a temporary game directory,
 * and sends each semicolon-separated command as one input line. It then checks the exit code, the
 * merged output, the files under the game directory and the pixels of saved frames. Each start is
 * a new process on the same directory, so captures and the saved selection carry over to later
 * starts within one test.
 */
package com.talvilix.panoramagallery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as the README starts it: the launcher in its own JVM, the commands on its input. */
class JobsTest {
	// The stand-in's button and inactive button, vanilla panorama and empty gallery.
	private static final int BUTTON = 0xFF707070;
	private static final int INACTIVE = 0xFF303030;
	private static final int VANILLA = 0xFF3A5F7F;
	private static final int EMPTY = 0xFF101820;
	/**
	 * 297 is GLFW's F8 key code, so this makes two captures during one world visit; then a click
	 * at 320,110 on the title screen opens the gallery.
	 */
	private static final String TWO_CAPTURES_THEN_GALLERY = "join;key 297;key 297;leave;click 320 110;";
	private static final String NEXT = "click 250 213;";
	private static final String USE = "click 150 213;";

	@TempDir
	Path game;

	private Process launch() throws IOException {
		return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.Launcher", game.toString())
				.redirectErrorStream(true).start();
	}

	private String start(String commands) throws Exception {
		return finish(launch(), commands);
	}

	private String finish(Process process, String commands) throws Exception {
		process.getOutputStream().write(commands.replace(';', '\n').getBytes());
		// Closing the input ends the game's read loop, so the process exits once every command has
		// run.
		process.getOutputStream().close();
		// All output is read before waitFor so the child never stalls on a full pipe.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	/** Oldest first. */
	private List<Path> captures() throws IOException {
		try (Stream<Path> stream = Files.list(game.resolve("panorama_gallery/captures"))) {
			return stream.sorted().toList();
		}
	}

	private BufferedImage frame(String name) throws IOException {
		return ImageIO.read(game.resolve(name).toFile());
	}

	private int centre(String frame) throws IOException {
		// The centre of the 427 by 240 frame.
		return frame(frame).getRGB(213, 120);
	}

	/** The face that the renderer shows. */
	private int face(int capture) throws IOException {
		return ImageIO.read(captures().get(capture).resolve("screenshots/panorama_1.png").toFile()).getRGB(0, 0);
	}

	@Test
	void f8CapturesOnlyInAWorld() throws Exception {
		// The first F8 comes before join and should save nothing.
		String output = start("key 297;join;key 297;key 297");
		List<Path> captures = captures();
		assertEquals(2, captures.size());
		String first = captures.get(0).getFileName().toString();
		String second = captures.get(1).getFileName().toString();
		// Two captures made within one timestamp share it, so the second must then be the first's
		// name plus _2, as in X and X_2; otherwise it must not start with the first name at all.
		assertTrue(second.equals(first + "_2") || !second.startsWith(first), second);
		assertTrue(captures.stream().allMatch(PanoramaStore::isComplete));
		// split gives one more part than there are matches, so length minus one counts them; .*
		// stops at line ends, so a match stays within one log line.
		assertEquals(2, output.split("\\[CHAT] Saved").length - 1, output);
		assertEquals(2, output.split("INFO .* Panorama captured at").length - 1, output);
	}

	@Test
	void titleButtonOpensTheGallery() throws Exception {
		start("frame title.png;click 320 110;frame gallery.png");
		assertEquals(BUTTON, frame("title.png").getRGB(318, 109));
		assertEquals(EMPTY, frame("gallery.png").getRGB(318, 109));
	}

	@Test
	void galleryBrowsesNewestFirstAndWraps() throws Exception {
		start("click 320 110;frame empty.png");
		BufferedImage empty = frame("empty.png");
		// Text is drawn as solid blocks, so one pixel of this colour on row 122 shows that a line
		// of text crosses it.
		assertTrue(IntStream.range(0, 427).anyMatch(x -> empty.getRGB(x, 122) == 0xFFDCDCDC));
		IntStream.of(90, 150, 250).forEach(x -> assertEquals(INACTIVE, empty.getRGB(x, 213)));

		// Frame 1 shows the newest capture, frame 2 the older one after one next, and frame 3 the
		// newest again after next wraps round.
		start(TWO_CAPTURES_THEN_GALLERY + "frame 1.png;" + NEXT + "frame 2.png;" + NEXT + "frame 3.png");
		BufferedImage newest = frame("1.png");
		assertEquals(face(1), newest.getRGB(213, 120));
		assertTrue(IntStream.range(0, 427).anyMatch(x -> newest.getRGB(x, 194) == 0xFFFFFFFF));
		assertEquals(BUTTON, newest.getRGB(90, 213));
		assertEquals(face(0), centre("2.png"));
		assertEquals(face(1), centre("3.png"));
	}

	@Test
	void useSavesTheSelectionForTheNextStart() throws Exception {
		start(TWO_CAPTURES_THEN_GALLERY + NEXT + USE);
		String selected = Files.readString(game.resolve("config/panorama_gallery.json"));
		assertTrue(selected.contains("\"" + captures().get(0).getFileName() + "\""), selected);
		start("click 320 110;frame gallery.png");
		assertEquals(face(0), centre("gallery.png"));
	}

	@Test
	void doneReturnsToTheTitleAndTheSelection() throws Exception {
		// After use, the second next moves away from the selection; done at x 300 must still leave
		// the title drawing the selected capture rather than the one last browsed.
		start(TWO_CAPTURES_THEN_GALLERY + NEXT + USE + NEXT + "click 300 213;frame title.png");
		assertEquals(BUTTON, frame("title.png").getRGB(318, 109));
		assertEquals(face(0), centre("title.png"));
	}

	@Test
	void titleDrawsTheSelectedCaptureElseVanilla() throws Exception {
		start("frame vanilla.png;join;key 297;leave;click 320 110;" + USE);
		assertEquals(VANILLA, centre("vanilla.png"));
		start("frame title.png");
		assertEquals(face(0), centre("title.png"));

		// The selected faces go while the game runs, before the title has shown them.
		Process process = launch();
		process.getOutputStream().write("join\nframe world.png\n".getBytes());
		process.getOutputStream().flush();
		// world.png appears only after join has run, so the face is deleted while in the world,
		// before the title draws again; isAlive ends the wait if the game exits early.
		while (!Files.exists(game.resolve("world.png")) && process.isAlive()) {
			Thread.sleep(50);
		}
		Files.delete(captures().get(0).resolve("screenshots/panorama_0.png"));
		finish(process, "leave;frame gone.png");
		assertEquals(VANILLA, centre("gone.png"));
	}
}
