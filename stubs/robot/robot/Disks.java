// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// USB disks: upgrade files and their installation, log export (files land in a folder per disk path).
package robot;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** Disks come from the settings; what is exported to a disk is stored under uploads/<disk path>. */
final class Disks {

    record USBDisk(long freeSize, String name, String path, long totalSize) {}

    record LogExportListData(List<USBDisk> disks) {}

    record VersionFile(String name, String path, String size) {}

    record USBUpgradeInfoData(List<VersionFile> files, boolean hasUDisk) {}

    record InstallProcessData(boolean endStatus, boolean installStatus, String msg, String name, int process) {}

    record UploadResponseData(int code, boolean data) {}

    record LogExportProcessData(boolean endTag, int process, boolean status, String type) {}

    record Upload(String name, byte[] bytes) {}

    static final long TOTAL_SIZE = 16L << 30;

    private final Robot robot;
    private String installing = "";
    private int installStep;
    private int installProcess;
    private final Map<String, Integer> exportStep = new HashMap<>();   // type -> steps reported so far
    private final Map<String, Integer> exportProcess = new HashMap<>();

    Disks(Robot robot) {
        this.robot = robot;
    }

    static String diskPath(String name) {
        return "/media/usb/" + name;
    }

    /** The folder that stands for a disk path, e.g. /media/usb/KINGSTON -> uploads/media_usb_KINGSTON. */
    Path folder(String diskPath) {
        return robot.settings.uploads.resolve(diskPath.replaceAll("^/+", "").replace('/', '_'));
    }

    private boolean known(String diskPath) {
        return robot.settings.disks.stream().anyMatch(d -> diskPath(d).equals(diskPath));
    }

    private long used(String diskPath) {
        Path dir = folder(diskPath);
        if (!Files.isDirectory(dir)) return 0;
        try (Stream<Path> files = Files.list(dir)) {
            return files.mapToLong(p -> p.toFile().length()).sum();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- upgrade ----

    USBUpgradeInfoData upgradeFiles() {
        List<String> disks = robot.settings.disks;
        if (disks.isEmpty()) return new USBUpgradeInfoData(List.of(), false);
        List<VersionFile> files = new ArrayList<>();
        for (String f : robot.settings.files) {
            String[] parts = f.split(":", 2);
            files.add(new VersionFile(parts[0], diskPath(disks.get(0)) + "/" + parts[0], parts.length > 1 ? parts[1] : "1MB"));
        }
        return new USBUpgradeInfoData(files, true);
    }

    boolean install(String name, String path) {
        boolean found = upgradeFiles().files().stream().anyMatch(f -> f.name().equals(name) && f.path().equals(path));
        if (!found) return false;
        installing = name;
        installStep = 0;
        installProcess = 0;
        robot.log(1, "installing " + name);
        return true;
    }

    /** Each poll moves one step along settings.installSteps. */
    InstallProcessData installProcess(String name) {
        if (!name.equals(installing)) return new InstallProcessData(false, false, "not installing " + name, name, 0);
        List<String> steps = robot.settings.installSteps;
        int i = Math.min(installStep, steps.size() - 1);
        boolean first = installStep == i;
        installStep = i + 1;
        if (steps.get(i).equals("fail")) {
            if (first) robot.log(3, "installation of " + name + " failed");
            return new InstallProcessData(true, false, "installation failed", name, installProcess);
        }
        installProcess = Integer.parseInt(steps.get(i));
        boolean end = i == steps.size() - 1;
        if (end && first) robot.log(1, name + " installed");
        return new InstallProcessData(end, true, end ? "installed" : "installing", name, installProcess);
    }

    // ---- log export ----

    LogExportListData logDisks() {
        List<USBDisk> out = new ArrayList<>();
        for (String d : robot.settings.disks) {
            String path = diskPath(d);
            out.add(new USBDisk(TOTAL_SIZE - used(path), d, path, TOTAL_SIZE));
        }
        return new LogExportListData(out);
    }

    UploadResponseData exportAppLog(String path, List<Upload> files) {
        if (!known(path)) return new UploadResponseData(404, false);
        for (Upload f : files) write(path, f.name(), f.bytes());
        startExport("app");
        robot.log(1, files.size() + " app log file(s) exported to " + path);
        return new UploadResponseData(200, true);
    }

    UploadResponseData exportRobotLog(String path) {
        if (!known(path)) return new UploadResponseData(404, false);
        write(path, "robot-" + robot.settings.serial + "-" + System.currentTimeMillis() + ".log",
            robot.logText().getBytes(StandardCharsets.UTF_8));
        startExport("robot");
        robot.log(1, "robot log exported to " + path);
        return new UploadResponseData(200, true);
    }

    private void write(String diskPath, String name, byte[] bytes) {
        try {
            Path dir = Files.createDirectories(folder(diskPath));
            Files.write(dir.resolve(Path.of(name).getFileName().toString()), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void startExport(String type) {
        exportStep.put(type, 0);
        exportProcess.put(type, 0);
    }

    /** Each poll moves one step along settings.exportSteps; no export of that type reads as failed. */
    LogExportProcessData exportProcess(String type) {
        Integer step = exportStep.get(type);
        if (step == null) return new LogExportProcessData(false, 0, false, type);
        List<String> steps = robot.settings.exportSteps;
        int i = Math.min(step, steps.size() - 1);
        exportStep.put(type, i + 1);
        if (steps.get(i).equals("fail")) return new LogExportProcessData(true, exportProcess.get(type), false, type);
        exportProcess.put(type, Integer.parseInt(steps.get(i)));
        return new LogExportProcessData(i == steps.size() - 1, exportProcess.get(type), true, type);
    }
}
