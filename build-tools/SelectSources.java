// Copies the part of src/main/java that the build compiles into target/selected-src (see
// build-tools/sources.list), so that kotlinc and javac see only the listed files.
// Run by exec-maven-plugin as a JDK single-file program:
//   java SelectSources.java <source root> <list file> <output folder>
// List syntax: one glob per line, relative to the source root ("app/dao/**", "**/*.kt");
// a line starting with "!" excludes what it matches; "#" starts a comment.
// A file is copied when it matches an include and no exclude. Stale copies are removed.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        List<PathMatcher> includes = new ArrayList<>(), excludes = new ArrayList<>();
        for (String raw : Files.readAllLines(Paths.get(args[1]))) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean exclude = line.startsWith("!");
            String glob = exclude ? line.substring(1).trim() : line;
            (exclude ? excludes : includes).add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
        }
        Path out = Paths.get(args[2]);
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = root.relativize(f);
                if (includes.stream().anyMatch(m -> m.matches(rel)) && excludes.stream().noneMatch(m -> m.matches(rel))) {
                    wanted.add(rel);
                    Path dst = out.resolve(rel);
                    if (!Files.exists(dst) || Files.size(dst) != Files.size(f)
                            || !Arrays.equals(Files.readAllBytes(dst), Files.readAllBytes(f))) {
                        Files.createDirectories(dst.getParent());
                        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        if (Files.isDirectory(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(out.relativize(f))) Files.delete(f);
                }
            }
        }
        System.out.println("[select-sources] " + wanted.size() + " files of " + root + " selected");
    }
}
