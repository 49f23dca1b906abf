/*
 * Writes a five-line puzzle text holding Ä to a temporary file and loads it with
 * DorvoVan.chargerFichier. It then checks that the first word's converted letters match the first
 * three grid letters of row 0, so a Latin-1 letter outside the accent table still compares equal.
 */
package dorvoVan;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** A puzzle read from its text file, as the game screen loads it. */
public class DorvoVanTest {

    /** A word with a Latin-1 letter that has no accent to drop (Ä) still matches its letters on the grid. */
    @Test
    public void aWordWithAnUnlistedLatin1LetterMatchesItsGridLetters() throws Exception {
        File text = File.createTempFile("grille", ".txt");
        Files.write(text.toPath(), "Tiere\nBÄR\nXYZ\nQWE\nBÄR\n".getBytes(StandardCharsets.UTF_8));
        DorvoVan dorvoVan = new DorvoVan();
        dorvoVan.chargerFichier(text.getPath());
        Lettre[] row = {dorvoVan.getLettre(0, 0), dorvoVan.getLettre(0, 1), dorvoVan.getLettre(0, 2)};
        assertTrue(dorvoVan.verifierCaracteres(dorvoVan.getMot(0).getConvertedChars(), row));
    }
}
