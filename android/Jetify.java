// Jetifies one library (AAR or JAR) with jetifier-processor's default config: its classes,
// manifest and res then name androidx classes instead of the old support library.
// Usage (prepare.sh): java -cp <jetifier classpath> android/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.Set;

/**
 * A command-line entry point that holds no state.
 */
public class Jetify {
    /**
     * args[0] is the input library and args[1] is the output path. With fewer than two arguments
     * it throws ArrayIndexOutOfBoundsException after the processor is built, before any file is
     * read.
     */
    public static void main(String[] args) {
        // The processor's defaults: not reversed, not the support library itself, fall back when
        // a type is missing from the map, no ambiguous packages, signatures kept, no data binding.
        Processor processor = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // Set.of holds the one input-to-output mapping. The KEEP_PREVIOUS policy above keeps the
        // entries' previous timestamps in the written output.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
