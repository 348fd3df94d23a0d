package com.telvozo.export;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/**
 * Resolution des chemins d'export EW.
 *
 * <p>Structure : telvozo/[2d|3d]/PLAYER/NOM/.</p>
 *
 * <p>Les entrees sont designees par une cle RELATIVE ("PLAYER/NOM") qui est
 * ensuite resolue en chemin reel via ces methodes.</p>
 */
public final class EffigyPaths {
    private static final String ROOT_DIR = "telvozo";

    private EffigyPaths() {}

    /** Dossier 2D : telvozo/2d/. Cree si absent. */
    public static Path resolve2dDir(Path worldRoot) throws IOException {
        Path dir = worldRoot.resolve(ROOT_DIR).resolve("2d");
        // createDirectories does nothing if the folder exists and throws if the path is an
        // existing file. Every resolve call touches the disk.
        Files.createDirectories(dir);
        return dir;
    }

    /** Dossier 3D : telvozo/3d/. Cree si absent. */
    public static Path resolve3dDir(Path worldRoot) throws IOException {
        Path dir = worldRoot.resolve(ROOT_DIR).resolve("3d");
        Files.createDirectories(dir);
        return dir;
    }

    /**
     * Construit la cle relative "PLAYER/NOM" depuis les composants bruts.
     * Pas de sanitize ici.
     */
    public static String key(String player, String nom) {
        // The name may itself contain '/': key("p", "a/b") gives "p/a/b", and displayName then
        // returns "b".
        return player + "/" + nom;
    }

    /** Extrait le nom (apres le dernier '/') d'une cle. */
    public static String displayName(String key) {
        int slash = key.lastIndexOf('/');
        return slash >= 0 ? key.substring(slash + 1) : key;
    }

    // ============================================================
    // Detection d'existence
    // ============================================================

    /** Verifie si une entree 3D (model.json) existe pour la cle. */
    public static boolean exists3d(Path worldRoot, String key) {
        try {
            return Files.exists(resolve3dDir(worldRoot).resolve(key).resolve("model.json"));
        } catch (IOException e) {
            // A failure to create the 3D folder is reported as a missing entry.
            return false;
        }
    }

    /**
     * Resout l'entree 3D en dossier canonique, ou Optional.empty() si la cle sort
     * de la racine 3D (tentative de traversal).
     */
    public static Optional<Path> resolveSafe3dEntry(Path worldRoot, String key) throws IOException {
        // The root is normalized too. Otherwise a worldRoot holding "." or ".." segments would
        // fail the prefix test against the normalized candidate.
        Path root = resolve3dDir(worldRoot).normalize();
        Path candidate = root.resolve(key).normalize();
        // Path.startsWith compares whole name elements, so a sibling such as "3d-x" counts as
        // outside. "p/../../x" normalizes outside the root and gives empty.
        if (!candidate.startsWith(root)) return Optional.empty();
        return Optional.of(candidate);
    }
}
