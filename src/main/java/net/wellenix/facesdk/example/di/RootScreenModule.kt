/*
 * Supplies the facial recognition service to the root screen's component in two steps: the Context
 * bound in RootScreenComponent's builder becomes an FRServiceDependencies object, and that object
 * is passed to the FRServiceApi builder, whose built component hands out the service. Neither
 * provider is scoped, so Dagger runs both again for each request. Every injection therefore gets a
 * new dependencies object and a service taken from a newly built FRServiceApi component.
 */
package net.wellenix.facesdk.example.di

import android.content.Context
import dagger.Module
import dagger.Provides
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.di.FRServiceApi
import net.wellenix.facesdk.di.builder
import net.wellenix.facesdk.di.FRServiceDependencies

@Module
class RootScreenModule {

    /**
     * Builds a separate FRServiceApi component on each call from the given dependencies and
     * returns only its service; the component itself is not kept, so nothing else can be taken
     * from it later.
     */
    @Provides
    fun provideFacialRecognitionService(dependencies: FRServiceDependencies): FacialRecognitionService {
        return FRServiceApi.builder()
            .serviceDependencies(dependencies)
            .build()
            .facialRecognitionService()
    }

    /**
     * Wraps the given Context in an anonymous FRServiceDependencies implementation; both
     * properties are initialized vals rather than getters, so their values are fixed when the
     * object is created.
     */
    @Provides
    fun provideFacialRecognitionServiceDependencies(context: Context): FRServiceDependencies {
        return object : FRServiceDependencies {
            /**
             * Stores the application context rather than the one passed in, so if a screen's
             * Context is bound, the dependencies do not keep that screen alive after it is gone;
             * the application context lives as long as the process.
             */
            override val context: Context = context.applicationContext

            /**
             * The license value handed to the service is a fixed string literal compiled into the
             * app, so replacing it means rebuilding; how the service uses it is not decided in
             * this module.
             */
            override val license: String =
                "mrWZejfP6c25Y7Qs7R93Qma2OHSXCEK/feqONZ0OyNMG+M0/4Y0gWf3CY1sGKJyszPq0SBkTNK1QpM0yIgUrz3450rJP72gZq8FHgPypO0QCbhjCwXONfj6oB/ZZXLV7YxHYjp6dnjE+fS1LfWKVcbiicxL2vIbFcj3SLWW0bUqd9VTXRXi/HKfsJjNKuDUVI6rv+6uVdaSEqC5OT6kCqHgT6G8Nqj3HncfuuqkzFjHLy/8oK6fuX2ubKJGl8SfauEEUpNFKKG7P8VrdnXHJFUjHnl7F6u1xQJkG9/Ijug4Xmuog1FagFTDNHqSQ05kINojGm2rG84s8Ta6eLF2NpZ0ggsfpyf6lSO/yt5FV54D4CyGBIQHiZYcDYVgRtL7fU31pjxYRExTgW0VaWd3vJEnOtr3SJxjFAUiuZFfwFZA+IH8Oh/ojHEwj0rNqeVrzmKFBpTEE6mj9m10Tdd0pnw8wkznZS8xEiPBTZS0L8N4YfjJH+ZZtq/RnLy8BxpCX047+yIc7I6hSkRQPZ9EPX6fcBkwHSVBAQ+s5OdQjRLEM4qSwQacfL3iMBNeirMY/FvGvcPqhDGKdjzN7yO/hJjWwwnRi9qYrLklpCNIjoCroxe9Isb8mio/k7/15fHFHebKp4DuCyVwR+QXm56tMsVVOMiL/BxtaSnZYffwDWTHEyPnXFmR5VTo69wikO7FSUPaKYbcpfprq6VpruyAv1m8x6WKyMm2UCZkOVLr7Ogif5j+VPTy2lrTVm9RQYqUHZm6riKxXXLgumxJOfZXmlJfKbm3zSDb+5pMGdJLv6M94myY0p5Hxqy+vVN9O3sNSffLsQQyVArykedqL+MUYX4kq9hmpR1GdwQAKR1QkL6F1UoN7NAZMgDSSiIbSWindtE7GtTPKZBONKzzLEGP1niOrh8hr5NMzlGoHXgpP4OI/ioxMgQN82qzmrnvTBJnT0Qu3bENP8TZm/WrT03icMg3YXtiQWNJfFmLTYbMGt+zpxo4RIaRPbXJuJ1M7iQ1TMlhI00PRm1m3D3Z204ta/ptXaayL+vl5kerC7pu0FxH8h5ik547qXUx/FWsRRo8tJCdgi7/15GloEFSC7Yu7Ea1uxJ79reBrZwby7NzLTVL1Ypg/RF5XGo/gaZf+MACSiCNwwfhW/B/3gz4QzlU8zoe3C3cSup7lHy/2RGQXus5npg0pOIrVoIRtwY+AdCg3X5w6BEAHlLN2HhSBQ+nskho9tCe0h27sK0LJYGKnQuz66GYd0qpj1pl+lbtvdB8QIOtgN1Nqf264XQ0IwXBEDL+65EpwsxZUQC3KquNOgFFz9j1lOfr9tUI2KaZYzlELM0pMUb6GRr95/Uy7rhZrt8BkYzC1AQyWNRHvTEhCAOP59+q9lKhgoRkSlRL9a0QL+cZVY1c1/Hi+CsYL0SoOM/vrY6OBDEQ1KY9V1gRGSzzqyyxXa5n+r4IhtdzBcIs2SqngPAu+vmx4P9NDLHBCwgZEN8uFK1GVrJ1yxbaZwSFx3FbUZzi7APLt2Ku11LN3aaf/xjepHurtBx4OrLe7FMMk8A8ldAsJ2p4G7e4w6r7qO42kA6IbAYDb2oSdENKFGSYi411xwRdQt6oC8GF/J3MGuYIWWiBulWRk0oU1vh9L8AYZv4Q9nN7oUlxHepRN2fdm/zHAsWjrqKd1381gFD1MRUUew9dxy3zM3cCTMD6eVE1UHi+cqzr8N73i4eKZJEtI9RQyr8pAgoM0eImeBSEcKFqDq10DWWzo4gjpOXycvkzyOR64dAnIAxJjcWu8Kj5O+avTc4U1XzoSW1gwAK6WrKsDU9fsnYWxY7W1epbgBJbj3luGVVH3WIKF7++NRTmoC49Fi0SlToRe5XzRali9C5ANwwbGnAY/dekESmzZ92b/McCxaOuop3XfzWAUb0V2fJfCYKIXnanz6uBWuCK8y2fvxV8B3R+C2k9aiFUQjJ6XPVcC5zBuashD2+ub1oL9seM5/Q6b5QgKepILWvYqv5JkcIHb78Uc+NHYj4WeehHXAT6rqPGco94J8oxW00Ytds8CC6N6r2rMRBdZLsK9uP5qYMuOJzYHeWJ4rTynI3DVyGXr9qAeGic2411cTqmNdmxLPfSulQhSrfiXN5zVgfawzYmOkoRAUX3UBRdqYmMNAc07pnfZL+Wu12hHGnCRJrNPwEMtOfPosKUR96qtNnQ/OvB90d+7cm1LjAOdTTSEJ10sGE2rHmTCJxePEFn3dwsZqzfBQDH+MuTo3qjhcID2SMNwzkjoc/eXNYOB4t9rwd216spananXw3JJQI0s8woB3yeW9tDLrwj1Sv8ebOHdYEW5ybgKiZwV9ESrKChlhsk0EGdZ4JiFB8E6gE6GPos0HxaKHGFkm9x3w/8lR5Sxix5kqNQR7uWH+ByIKZ1TF6SiomfAih9e3ONWE3GDjmRveTQKnakw45tFDH+u9ZIsg2m78U/rPeeJIfl55x31xNM9d+rG9QGu0QVcyly5d94qG0F8LHxRcZRWHu8ABDCenDKb6qlMAiFw6e4ic/IN0CiE9lP4n45spmMGEmbqFfXOr/sSvlqRzTHyY2J3fON1/MAlVcbg+SizIl5mFs2W4GfF1KhN/wAxdkSn2HQ7IAEdF8dIYXXiS59PRgHdWEzieSO/UxhXaVWASNiaU8hK5MR8acQYCbwo2MPYjJl7gliLBSKmNgR41ANeiVDlB6zce+GViRAi8mLr5P9KIcJQTN5Sh9Himvbu0xO8DKttIg2CyqC1pReF+YOU2bIS/uiFEClEBm15od8qj5kLSmIu4wZhG4tvhjtz7OnAtSfk8tuHzvNYkAobfBqY8vNIQACQjrPA1yhBLbiOiouo+uTzBIUmFwZagsDIWMkJuBSlQ391B4Cij2HMMbp+6MeJlpDVnnAZDvA+alNpLkYtq1K/yMDgFjOsJQ3k2NYL2+ZmZDLMyQHHyyLn+VdwDBf7EU+mOok0ZyekmA/D9wi2oc+ovz5QB42sJSh5C1MIUJMvlrL6oMICv6KjSK3+LP1hU1jBJjziinfHetw3sbV7Rn1PbZwA7ncIvd4C1BLa+ZAQnUdMBdFJCZPEsNb/nmHH4w0j/4JPzWr0V9JQ/Ku8FpeZmMz2VM47Aakkb2/+NLbiutJRl31PzksJRnXk3r3mVtqeMgYhO7MJ7owyJSoNoU2wWISpL8lZDuVrdZXvWndtyXMSs7xB3aufjmj+WicYRqu+TlCxJSMcXHfxqIiWF0Ejh0kZ/IECTFK16oE4EMx4u+7EH/raiHrPEWB0/eoT4cadn2A8wHviWJhHJvmkxxVGgPTecx+BUFnzV8Nt6/RRT1bxMOo52TB3VocwZCOsD0/sC1CUjApJvZZE6a6tYFCfJavftnGXFbpWZ4gRHKzMuRfcj8oMOhvZ4S38jAoju7+Wkk4b2Xsj/no9iZcBQKrPHkD2MuRHn2vFLMBxVbez8uJYMn8Fm8uFeiSw5k6dJ3xin4/qw5hIbMqsSxs4Y/5lEdLyYxn8UVL5VBf2tD+DJWbQYW1bciGIvWOxdEBi1bS3PbFCoe/L8tIHyRM8Um3fDdjWiW6GD8KGkECfZ7CGzi0joIvAEvBHReLJP0+owwhyHkTys5Nq94aGWr2T+Lxehu2Zis+EV5JUP3nPVuoUepDDHKedaWdZbwn8xi1ECyUTumClmy1fT0qJfsYEQE7M1h6g9iMeugTkgRl3TTyOq32JOir4uTGh9CoJtQ=="
        }
    }
}
