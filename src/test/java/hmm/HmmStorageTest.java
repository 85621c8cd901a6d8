package hmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/** The JSON files behind the HMM screen's import and export. */
public class HmmStorageTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aSavedModelLoadsBackAndDecodesAlike() {
        String path = new File(dir.getRoot(), "hmm.json").getPath();
        HmmStorage.saveModel(HmmExample.create(), path);
        HmmModel m = HmmStorage.loadModel(path);
        assertEquals(0, m.checkValidity());
        assertEquals("[Rainy, Sunny]", m.statesNames.toString());
        assertArrayEquals(new int[]{1, 0}, Viterbi.decode(m.obs, m.states, m.start_probability, m.transitionMatrix, m.emission_probability));
    }

    @Test
    public void aMissingFileLoadsNoModel() {
        assertNull(HmmStorage.loadModel(new File(dir.getRoot(), "none.json").getPath()));
    }
}
