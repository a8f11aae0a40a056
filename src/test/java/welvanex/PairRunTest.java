package welvanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The pair run as its users start it: java on the built classes, one process a run, on a copy of
 * the example folder. Its counts, worked out by hand: brand 4 is PL_ and left out, and the soup
 * lines of households 117-118 are from chainstore 2. MultiSetOfBrands counts every line once
 * and every kept line once more: brand 1: 36, brand 2: 44, brand 3: 38.
 */
class PairRunTest {

    @TempDir
    Path dataDir;

    /** Runs mainThread in the given mode and returns its rows, "source,target" to weight. */
    Map<String, Double> run(String mode) throws Exception {
        try (Stream<Path> files = Files.walk(Paths.get("example"))) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = dataDir.resolve(Paths.get("example").relativize(from).toString());
                if (!Files.isDirectory(to)) {
                    Files.copy(from, to);
                }
            }
        }
        List<String> command = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-DpathOutput=" + dataDir, "-cp", System.getProperty("surefire.test.class.path")));
        if (mode != null) {
            command.add("-DBrandOrCategory=" + mode);
        }
        command.add("welvanex.mainThread");
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(dataDir.resolve("run.log").toFile()).start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        List<String> lines = Files.readAllLines(dataDir.resolve("output_pairs_AlbertHijn.csv"));
        assertEquals("source,target,Weight", lines.get(0));
        Map<String, Double> rows = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            int comma = line.lastIndexOf(',');
            rows.put(line.substring(0, comma), Double.valueOf(line.substring(comma + 1)));
        }
        return rows;
    }

    static void assertRows(Map<String, Double> expected, Map<String, Double> rows) {
        assertEquals(expected.keySet(), rows.keySet());
        for (String pair : expected.keySet()) {
            assertEquals(expected.get(pair), rows.get(pair), 1e-9, pair);
        }
    }

    /**
     * Default mode, per household-week: HEINZ and CALVE share 18 baskets in week 3, CALVE and UNOX
     * only 4 in week 12 (written only above 15), and 22 pair occurrences in all. The PL_ lines
     * would pair with UNOX in 16 week-12 baskets if they were kept.
     */
    @Test
    void defaultModePairsBrandsPerHouseholdWeek() throws Exception {
        assertRows(Map.of("HEINZ,CALVE", Math.log10(18.0 / (36 * 44) * 22)), run(null));
    }

    /** A data file that cannot be read is logged, and the other files still give the pairs. */
    @Test
    void unreadableDataFileStillGivesThePairs() throws Exception {
        Files.createDirectories(dataDir.resolve("d_all_categories_txt_files").resolve("unreadable"));
        assertRows(Map.of("HEINZ,CALVE", Math.log10(18.0 / (36 * 44) * 22)), run(null));
    }

    /**
     * Per household: KETCHUP-MAYONAISE in 18, either with SOEP in 16 (the chainstore 2 soup is
     * left out). Category counts are kept lines: 18, 22 and 18.
     */
    @Test
    void categoryModePairsCategoriesPerHousehold() throws Exception {
        assertRows(Map.of("KETCHUP,MAYONAISE", 18.0 / 18 * 100, "KETCHUP,SOEP", 16.0 / 18 * 100,
                "MAYONAISE,SOEP", 16.0 / 18 * 100), run("Category"));
    }

    /**
     * Per household: HEINZ-CALVE in 18, either with UNOX in 16; 50 pair occurrences in all. The
     * PL_ lines would add three pairs, and the chainstore 2 soup would lift HEINZ-UNOX to 18.
     */
    @Test
    void brandModePairsBrandsPerHousehold() throws Exception {
        assertRows(Map.of("HEINZ,CALVE", Math.log10(18.0 / (36 * 44) * 50),
                "HEINZ,UNOX", Math.log10(16.0 / (36 * 38) * 50),
                "CALVE,UNOX", Math.log10(16.0 / (44 * 38) * 50)), run("Brand"));
    }

    @Test
    void combinationGeneratorGivesEachPairOnce() {
        for (int n = 0; n <= 5; n++) {
            CombinationGenerator x = new CombinationGenerator(n, 2);
            HashSet<String> pairs = new HashSet<>();
            while (x.hasMore()) {
                int[] indices = x.getNext();
                assertEquals(2, indices.length);
                assertTrue(0 <= indices[0] && indices[0] < indices[1] && indices[1] < n);
                assertTrue(pairs.add(indices[0] + "," + indices[1]));
            }
            assertEquals(n * (n - 1) / 2, pairs.size());
        }
    }
}
