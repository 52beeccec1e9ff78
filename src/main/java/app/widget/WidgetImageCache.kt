/*
 * Two-level bitmap cache for widget images keyed by URL: an in-memory LRU of decoded bitmaps sits
 * in front of a directory of PNG files named by the URL's SHA-1 hash. loadCachedBitmap checks
 * memory, then disk, and decodes disk hits and promotes them into memory. storeBitmap writes
 * through a temp file and then trims the directory to its entry limit. Until cacheDir is set, disk
 * lookups return null and writes do nothing. Memory access is guarded by locking the LruCache
 * itself, and disk writes by diskLock.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.glance.ImageProvider
import imaging.DecodedBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

internal object WidgetImageCache {
    /**
     * Counts entries, not bytes: sizeOf is not overridden, so each bitmap weighs 1 and at most 96
     * stay in memory.
     */
    private const val MEMORY_CACHE_MAX_SIZE = 96
    /**
     * Files beyond this count are evicted by trimDiskCache, oldest lastModified first.
     */
    private const val DISK_CACHE_MAX_ENTRIES = 300
    /**
     * Target for each decoded side; decodeSampledBitmap picks a power-of-two sample size to reach
     * it.
     */
    private const val DECODED_IMAGE_MAX_SIDE = 512

    private val memoryCache = LruCache<String, Bitmap>(MEMORY_CACHE_MAX_SIZE)
    val inFlightRequests = ConcurrentHashMap<String, Deferred<Bitmap?>>()
    private val diskLock = Any()

    /**
     * Volatile so a directory set on one thread is seen by loaders on others; null makes cacheFile
     * return null, which turns disk lookup and storage off.
     */
    @Volatile
    var cacheDir: File? = null

    suspend fun fetchBitmap(imageUrl: String?): ImageProvider? {
        val bitmap = loadCachedBitmap(imageUrl) ?: return null
        return ImageProvider(bitmap)
    }

    /**
     * Returns null for a null or blank URL, for a miss in both memory and disk, or for a disk file
     * that won't decode.
     */
    suspend fun loadCachedBitmap(imageUrl: String?): Bitmap? {
        if (imageUrl == null || imageUrl.isBlank()) {
            return null
        }

        // A recycled bitmap can no longer be drawn, so it is evicted rather than returned.
        synchronized(memoryCache) {
            memoryCache.get(imageUrl)?.let { cachedBitmap ->
                if (!cachedBitmap.isRecycled) {
                    return cachedBitmap
                }
                memoryCache.remove(imageUrl)
            }
        }

        return coroutineScope {
            // Memory is checked again because another caller may have filled it since the first
            // check.
            synchronized(memoryCache) {
                memoryCache.get(imageUrl)?.let { return@coroutineScope it }
            }

            val diskFile = cacheFile(imageUrl)
            if (diskFile == null || !diskFile.isFile) {
                return@coroutineScope null
            }

            // Touching the file on each hit makes trimDiskCache's oldest-modified eviction act as
            // least-recently-used.
            diskFile.setLastModified(System.currentTimeMillis())
            // A file that fails to decode is deleted so it isn't decoded again on every load.
            val diskBitmap = runCatching { decodeSampledBitmap(diskFile.readBytes()) }.getOrNull()?.bitmap
            if (diskBitmap == null) {
                diskFile.delete()
                return@coroutineScope null
            }

            // If another caller cached a live bitmap meanwhile, that one is returned and this
            // decode is dropped, so memory keeps one bitmap per URL.
            synchronized(memoryCache) {
                memoryCache.get(imageUrl)?.let { existingBitmap ->
                    if (!existingBitmap.isRecycled) {
                        return@coroutineScope existingBitmap
                    }
                    memoryCache.remove(imageUrl)
                }

                memoryCache.put(imageUrl, diskBitmap)
            }
            diskBitmap
        }
    }

    /**
     * Requires 12 bytes because the longest check reads indices 0 through 11; returns true if any
     * of the four prefix checks matches.
     */
    fun isImageData(bytes: ByteArray): Boolean {
        if (bytes.size < 12) {
            return false
        }

        val isJpeg = bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()
        val isPng = bytes[0] == 0x89.toByte() &&
            bytes[1] == 0x50.toByte() &&
            bytes[2] == 0x4E.toByte() &&
            bytes[3] == 0x47.toByte()
        val isGif = bytes[0] == 0x47.toByte() &&
            bytes[1] == 0x49.toByte() &&
            bytes[2] == 0x46.toByte()
        val isWebp = bytes[0] == 0x52.toByte() &&
            bytes[1] == 0x49.toByte() &&
            bytes[2] == 0x46.toByte() &&
            bytes[3] == 0x46.toByte() &&
            bytes[8] == 0x57.toByte() &&
            bytes[9] == 0x45.toByte() &&
            bytes[10] == 0x42.toByte() &&
            bytes[11] == 0x50.toByte()

        return isJpeg || isPng || isGif || isWebp
    }

    // Downsamples to cap memory use; a mutable result is replaced by an immutable copy.
    fun decodeSampledBitmap(bytes: ByteArray): DecodedBitmap? {
        // This first pass only fills outWidth and outHeight without allocating pixels; unparseable
        // bytes leave them non-positive, which yields null.
        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)

        val sourceWidth = bounds.outWidth
        val sourceHeight = bounds.outHeight
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return null
        }

        // Doubles while both sides would stay at least 256 after another halving: for 2000x1500 it
        // goes 1, 2, 4 and stops because 2000/8 = 250.
        var sampleSize = 1
        while (
            sourceWidth / (sampleSize * 2) >= DECODED_IMAGE_MAX_SIDE / 2 &&
            sourceHeight / (sampleSize * 2) >= DECODED_IMAGE_MAX_SIDE / 2
        ) {
            sampleSize *= 2
        }

        // Then doubles until neither side exceeds 512, which catches long thin images: 3000x200
        // stays at 1 above, then climbs to 8, giving 375x25.
        while (
            sourceWidth / sampleSize > DECODED_IMAGE_MAX_SIDE ||
            sourceHeight / sampleSize > DECODED_IMAGE_MAX_SIDE
        ) {
            sampleSize *= 2
        }
        val finalSampleSize = sampleSize.coerceAtLeast(1)

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = finalSampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decodedBitmap = BitmapFactory.decodeByteArray(
            bytes,
            0,
            bytes.size,
            decodeOptions
        ) ?: return null

        // A mutable result is copied to an immutable ARGB_8888 bitmap and the original is
        // recycled; if the copy fails, the mutable one is kept.
        val finalBitmap = if (decodedBitmap.isMutable) {
            decodedBitmap.copy(Bitmap.Config.ARGB_8888, false)?.also {
                decodedBitmap.recycle()
            } ?: decodedBitmap
        } else {
            decodedBitmap
        }

        // The second argument is true only when the image was actually downsampled.
        return DecodedBitmap(
            finalBitmap,
            finalSampleSize > 1,
            1
        )
    }

    /**
     * The name is the 40-character lowercase hex SHA-1 of the URL's UTF-8 bytes, which never ends
     * in .tmp, so trimDiskCache never takes it for a temp file.
     */
    fun cacheFile(imageUrl: String): File? {
        val widgetImageCacheDir = cacheDir ?: return null
        val digest = MessageDigest.getInstance("SHA-1")
            .digest(imageUrl.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { byte -> "%02x".format(byte) }
        return File(
            widgetImageCacheDir,
            digest
        )
    }

    /**
     * Returns without writing when cacheDir is null or PNG compression fails.
     */
    fun storeBitmap(imageUrl: String, bitmap: Bitmap) {
        val diskFile = cacheFile(imageUrl) ?: return
        val parentDir = diskFile.parentFile ?: return
        val byteStream = ByteArrayOutputStream()
        // Compression runs before diskLock is taken, so encoding doesn't hold up other writers.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream)) {
            return
        }

        val bytes = byteStream.toByteArray()
        synchronized(diskLock) {
            try {
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    return
                }

                // Writing to a temp file in the same directory and renaming it over the target
                // keeps loaders from reading a half-written image.
                val tempFile = File.createTempFile(
                    "widget-img-",
                    ".tmp",
                    parentDir
                )

                val replaced = try {
                    tempFile.writeBytes(
                        bytes
                    )
                    tempFile.renameTo(
                        diskFile
                    )
                } catch (throwable: Throwable) {
                    // A failed write removes the temp file before the error reaches the outer
                    // catch.
                    tempFile.delete()
                    throw throwable
                }

                // A failed rename leaves the temp file behind, so it is deleted here; trimming
                // runs only after a successful replace.
                if (!replaced) {
                    tempFile.delete()
                }
                if (replaced) {
                    trimDiskCache()
                }
            } catch (e: Exception) {
                // Disk caching is best effort.
            }
        }
    }

    /**
     * storeBitmap calls this while holding diskLock, after each successful replace.
     */
    fun trimDiskCache() {
        val widgetImageCacheDir = cacheDir ?: return

        val now = System.currentTimeMillis()
        // Temp files older than 60 seconds are removed; younger ones may still be mid-write.
        widgetImageCacheDir.listFiles()?.forEach { candidate ->
            if (
                candidate.name.endsWith(".tmp") &&
                now - candidate.lastModified() > 60_000L
            ) {
                candidate.delete()
            }
        }

        val itemFiles = widgetImageCacheDir.listFiles { file -> !file.name.endsWith(".tmp") }
            ?: return
        if (itemFiles.size <= DISK_CACHE_MAX_ENTRIES) {
            return
        }

        // Deletes only the surplus, oldest lastModified first: with 305 item files, the 5 oldest
        // go.
        val filesToDelete = itemFiles
            .sortedBy { it.lastModified() }
            .take(itemFiles.size - DISK_CACHE_MAX_ENTRIES)

        filesToDelete.forEach { it.delete() }
    }
}
