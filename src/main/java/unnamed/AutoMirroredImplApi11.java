package unnamed;

/**
 * Chosen on API 11 to 18, which have no auto-mirroring; behaves as the base.
 */
class AutoMirroredImplApi11 extends AutoMirroredImplBase {
}
