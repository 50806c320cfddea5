// Runs the served jetifier (jetifier-processor, default config) over the AARs named on the command line,
// in place: classes, res XML and manifest move from android.support.* to AndroidX. Run as a source file
// (java -cp <jetifier classpath> Jetify.java <aar>...) before unpack.sh.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
  public static void main(String[] args) throws Exception {
    Set<FileMapping> files = new LinkedHashSet<>();
    for (String a : args) files.add(new FileMapping(new File(a), new File(a + ".jetified")));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null).transform2(files, true, false);
    for (FileMapping f : files)
      Files.move(f.getTo().toPath(), f.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
