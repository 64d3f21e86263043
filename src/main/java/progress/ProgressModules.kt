package progress

import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object ProgressModules {
    val progressRepositoryModule = module { }
    val progressMapperModule = module { }
    val progressUtilsModule = module { }
    val progressDomainModule = module { }
    val workoutUtilsModule = module { }
    val communicationModule = module { }
    val progressCommunicationModule = module { }
    val progressUiModule = module { }
}
