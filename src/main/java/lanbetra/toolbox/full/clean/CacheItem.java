package lanbetra.toolbox.full.clean;

/**
 * An entry of CacheManager's static cache list. CacheManager keeps the list but puts nothing in
 * it, so the entry carries no data yet.
 */
class CacheItem {
}
