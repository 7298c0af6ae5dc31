/*
 * Build helper, run by the pom with the JDK alone: Maven puts no AAR on a class path, so this copies
 * the .class files of each AAR's classes.jar into a class folder.
 * Arguments: the class folder, then the AAR files separated by the path separator.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        for (String aar : args[1].split(File.pathSeparator)) {
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry jar = zip.getEntry("classes.jar");
                if (jar == null) {
                    continue;
                }
                try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                    for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                        if (entry.getName().endsWith(".class")) {
                            Path file = out.resolve(entry.getName());
                            Files.createDirectories(file.getParent());
                            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
