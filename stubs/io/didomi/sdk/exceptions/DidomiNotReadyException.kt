// Replacement for Didomi's consent SDK (io.didomi.sdk:android): thrown by a call made before initialize.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi is not initialized")
