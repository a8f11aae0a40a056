package welvanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

/**
 * pathOutput is set for the test JVM in pom.xml, so mainThread.locationDir is under target/.
 */
class MainSingleThreadTest {

    @Test
    void readsTheSixtyFilesAndCountsHouseholdsAndLines() throws Exception {
        Path dir = Files.createDirectories(Paths.get(mainThread.locationDir));
        for (int j = 1; j <= 60; j++) {
            // File j holds j % 4 + 1 lines of household 100 + j % 3: 3 households, 150 lines.
            String line = (100 + j % 3) + ",201203.00,2,11,2.54,1\n";
            Files.writeString(dir.resolve(String.format("d_01_cat%02d.txt", j)), line.repeat(j % 4 + 1));
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.main_single_thread(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        assertEquals("3", lines[0]);
        assertEquals("150", lines[1]);
    }
}
